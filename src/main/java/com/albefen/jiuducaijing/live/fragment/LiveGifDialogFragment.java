/*
 * Bottom-sheet dialog for sending paid gifts in a live room. It shows the user's balance and pages
 * two gift grids (GiftPageOneFragment and GiftPageTwoFragment) in a ViewPager. When the send
 * button is pressed, currentPage, which the page listener keeps up to date, decides which grid's
 * selected index counts. That index maps to a fixed gift id and price, which is checked against
 * the balance string before a gift message goes out through ImEngine.sendMessage. The balance
 * comes from the "money" argument in onCreate and can be refreshed later through setMoney, and
 * show2 opens the dialog with the FragmentManager passed to the constructor.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The framework rebuilds restored fragments through a public no-argument constructor. This class
 * also takes a FragmentManager, so the lint check is silenced and show2 opens the dialog with
 * that manager.
 */
@SuppressLint("ValidFragment")
public class LiveGifDialogFragment extends DialogFragment {
    /**
     * Kept from onCreate; it must hold a "money" entry or the dialog cannot read a balance.
     */
    private Bundle arguments;
    public static final String TAG = "LiveGifDialogFragment";
    /**
     * Balance as text; it is parsed with Double.valueOf each time a gift is sent, so it must be
     * numeric for the check to run.
     */
    private String money;
    private View rootView;
    private ArrayList<Fragment> fragments;
    /**
     * 1 or 2 for the visible grid, starting at 1 because the ViewPager opens on position 0.
     */
    private int currentPage = 1;
    /**
     * Used only by show2; it is null when the no-argument constructor is used.
     */
    private final FragmentManager fragmentManager;
    ImageView dotFirst, dotSecond;
    /**
     * Both page fragments are created in setupPager, which runs before the send handler is wired,
     * so they are set whenever a click can arrive.
     */
    GiftPageOneFragment primaryFragment;
    GiftPageTwoFragment secondaryFragment;
    /**
     * Sent as video_id; when null or empty, "0" is sent instead.
     */
    private String videoId;

    /**
     * Needed for the framework to recreate the fragment; show2 cannot be used on an instance built
     * this way.
     */
    public LiveGifDialogFragment() {
        this.fragmentManager = null;
    }

    public LiveGifDialogFragment(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it goes here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
        arguments = getArguments();
        // A value given to setMoney before onCreate is replaced here by the "money" argument.
        money = arguments.getString("money");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_gif_pop, container);
        dotFirst = (ImageView) rootView.findViewById(R.id.dot_first);
        dotSecond = (ImageView) rootView.findViewById(R.id.dot_two);
        // Marks the first dot to match the starting page, because onPageSelected only fires once
        // the page changes.
        dotFirst.setSelected(true);
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the decor padding lets the window width set below really span the whole screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full screen width and content height, anchored to the bottom by the gravity above.
        window.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.pop_bottom);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // Must come first: the send handler below reads primaryFragment and secondaryFragment,
        // which setupPager creates.
        setupPager();
        ((TextView) rootView.findViewById(R.id.live_money)).setText(money);
        rootView.findViewById(R.id.close).setOnClickListener(view -> dismiss());
        rootView.findViewById(R.id.live_recharge).setOnClickListener(view -> {
            // Recharge opens HYRechargeActivity and closes the dialog; the balance shown here does
            // not refresh by itself and needs a later setMoney call.
            startActivity(new Intent(getActivity(), HYRechargeActivity.class));
            dismiss();
        });
        rootView.findViewById(R.id.live_gifts).setOnClickListener(view -> {
            try {
                // Each send is a chain of branches: the grid index picks a fixed gift id and
                // price, the parsed balance must be at least that price, and then a map with
                // constant type, webcastkey, xznum and source_type values plus the video id is
                // sent. For example, with money "20", index 3 (giftid 103, price 12) is sent,
                // while index 4 (price 30) shows the low-balance toast instead. The dialog stays
                // open after a send, and the local balance is not reduced.
                if (currentPage == 1 && money != null) {
                    // Index 0 means nothing is selected on this grid: the user gets a
                    // select-a-gift toast and nothing is sent.
                    if (primaryFragment.getSelectedIndex() == 0) {
                        ToastUtils.show(getActivity(), "请选择礼物。");
                        return;
                    } else if (primaryFragment.getSelectedIndex() == 1) {
                        // Page one indices 1 to 7 map to gift ids 101 to 107, with prices 3, 1,
                        // 12, 30, 66, 1080 and 30. Any other index sends nothing and shows no
                        // message.
                        if (Double.valueOf(money) >= 3) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "101");
                            map.put("giftprice", "3");
                            map.put("giftname", "鲜花");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            // The getActivity check skips the toast if the dialog has already been
                            // detached.
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 2) {
                        if (Double.valueOf(money) >= 1) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "102");
                            map.put("giftprice", "1");
                            map.put("giftname", "点赞");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 3) {
                        if (Double.valueOf(money) >= 12) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "103");
                            map.put("giftprice", "12");
                            map.put("giftname", "香槟");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 4) {
                        if (Double.valueOf(money) >= 30) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "104");
                            map.put("giftprice", "30");
                            map.put("giftname", "话筒");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 5) {
                        if (Double.valueOf(money) >= 66) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "105");
                            map.put("giftprice", "66");
                            map.put("giftname", "财气冲天");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 6) {
                        if (Double.valueOf(money) >= 1080) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "106");
                            map.put("giftprice", "1080");
                            map.put("giftname", "法拉利");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (primaryFragment.getSelectedIndex() == 7) {
                        if (Double.valueOf(money) >= 30) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "107");
                            map.put("giftprice", "30");
                            map.put("giftname", "礼花");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    }
                } else if (currentPage == 2 && money != null) {
                    // As on page one, an index of 0 means no selection.
                    if (secondaryFragment.getSelectedIndex() == 0) {
                        ToastUtils.show(getActivity(), "请选择礼物。");
                        return;
                    } else if (secondaryFragment.getSelectedIndex() == 8) {
                        // Indices 8 to 12 map to gift ids 108 to 112, with prices 36, 1, 1800, 88
                        // and 18. For example, money "50" with index 11 (price 88) shows the
                        // low-balance toast.
                        if (Double.valueOf(money) >= 36) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "108");
                            map.put("giftprice", "36");
                            map.put("giftname", "财神");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (secondaryFragment.getSelectedIndex() == 9) {
                        if (Double.valueOf(money) >= 1) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "109");
                            map.put("giftprice", "1");
                            map.put("giftname", "掌声");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (secondaryFragment.getSelectedIndex() == 10) {
                        if (Double.valueOf(money) >= 1800) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "110");
                            map.put("giftprice", "1800");
                            map.put("giftname", "游艇");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (secondaryFragment.getSelectedIndex() == 11) {
                        if (Double.valueOf(money) >= 88) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "111");
                            map.put("giftprice", "88");
                            map.put("giftname", "茅台");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);

                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    } else if (secondaryFragment.getSelectedIndex() == 12) {
                        if (Double.valueOf(money) >= 18) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "gifts");
                            map.put("webcastkey", "2");
                            map.put("giftid", "112");
                            map.put("giftprice", "18");
                            map.put("giftname", "神算子");
                            map.put("xznum", "1");
                            map.put("source_type", "2");
                            if (videoId != null && !"".equals(videoId)) {
                                map.put("video_id", videoId);
                            } else {
                                map.put("video_id", "0");
                            }

                            ImEngine.sendMessage(map);
                        } else {
                            if (getActivity() != null) {
                                ToastUtils.show(getActivity(), "您的余额不足");
                            }
                        }
                    }
                } else {
                    // Reached when money is null (for instance, no "money" argument was given) or
                    // currentPage is neither 1 nor 2; a balance-error toast is shown instead of
                    // sending.
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "余额错误,请稍后重试。");
                    }
                }
            } catch (Exception e) {
                // A non-numeric balance makes Double.valueOf throw NumberFormatException, which
                // lands here: the trace is printed, nothing is sent and the dialog stays open.
                e.printStackTrace();
            }
        });
    }


    private void setupPager() {
        // The list is rebuilt on each call, so the adapter always serves the two fragments just
        // created.
        fragments = new ArrayList<>();
        ViewPager page = (ViewPager) rootView.findViewById(R.id.bootom_vp);
        primaryFragment = new GiftPageOneFragment();
        secondaryFragment = new GiftPageTwoFragment();

        fragments.add(primaryFragment);
        fragments.add(secondaryFragment);
        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        page.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so primaryFragment and secondaryFragment are the
                // same objects whose getSelectedIndex the send handler reads.
                return fragments.get(position);
            }

            // With an empty destroyItem, FragmentPagerAdapter never detaches a page that leaves
            // the screen, so each grid keeps its views and selection while the user swipes.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dotFirst.setSelected(position == 0);
                dotSecond.setSelected(position == 1);
                // Keeps currentPage in step with the visible grid so the send handler reads the
                // selection from the page the user sees.
                if (position == 0) {
                    currentPage = 1;
                } else if (position == 1) {
                    currentPage = 2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Requires the FragmentManager constructor; it opens the dialog in a new transaction tagged
     * with TAG.
     */
    public void show2() {
        this.show(fragmentManager.beginTransaction(), TAG);
    }

    /**
     * Safe to call before the view exists: only the field changes then, and setupViews shows it
     * later. After onCreateView, the label is updated at once, and the next send checks against
     * the new value.
     */
    public void setMoney(String money) {
        this.money = money;
        if (rootView != null) {
            ((TextView) rootView.findViewById(R.id.live_money)).setText(this.money);
        }
    }

    /**
     * Needs a target fragment set with setTargetFragment that is a LiveChatFragment; any other
     * type fails the cast, and with no target the call throws.
     */
    public void notifyTargetFragment() {
        LiveChatFragment fragment = (LiveChatFragment) getTargetFragment();
        fragment.showRedEnvelopeSendDialog();
    }
}
