/*
 * Fills the private-chat tab of a live room with one of several child fragments inside child_fl,
 * or with a "not opened" tip. For users who are not anchors it asks LiveMainPresenter for the
 * room's data, and onLiveMain picks the private chat, the buy screen, the mechanism-plan screen or
 * the tip from the plan flags. Every child goes through switchFragment, which adds it by tag once,
 * hides the child currently shown and records the new one in currentFragment. The arguments Bundle
 * from handleArguments gets extra keys and is passed to each child's setArguments.
 * childFragmentManager is set only in dismissLoading, so initViews or restoreArguments must run
 * before any show method.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.LiveMainPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.LiveMainView;

public class HYLivePrivateMainFragment extends BaseMvpFragment implements LiveMainView {
    /**
     * Compared with the server's isMechanismPlan in onLiveMain; PLAN_ACTIVE has the same value and
     * is compared with the stored mechanismPlan.
     */
    public static final String PLAN_OPEN = "1";
    public static final String PLAN_ACTIVE = "1";
    public static final String ANCHOR_ID_KEY = "anchor_id";
    public static final String GROUP_TYPE_KEY = "group_type";
    public static final String MECHANISM_TAG = "HYMechanismFragment";
    public static final String MELIVE_TAG = "HYmelivechanismFragment";

    @BindView(R.id.child_fl)
    FrameLayout mChildFl;
    @BindView(R.id.default_ll)
    LinearLayout mDefaultLl;
    @BindView(R.id.default_tip_tv)
    TextView mDefaultTipTv;

    private HYPrivateChatFragment privateChatFragment;
    private HYMechanismFragment mechanismFragment;
    private HYBuyPrivateChatFragment buyFragment;
    private HYmelivechanismFragment meliveFragment;
    /**
     * Tip text meaning "this teacher has not opened the private message service", set by
     * showUnopenedTip.
     */
    private static final String DEFAULT_TIP_TEXT = "该老师未开通私信服务";

    private Bundle arguments;
    private String status;
    private String roomId;
    private String groupType;
    private boolean isAnchor;
    private String anchorId;
    private String isPast;
    private String isPlan;
    private String sourceTag;
    /**
     * Starts as "" so the equals checks in setUserVisibleHint and showChatEntry are false, and
     * never throw, until onLiveMain stores "1".
     */
    private String mechanismPlan = "";
    /**
     * Set on the first onLiveMain; until then setUserVisibleHint shows nothing, because no plan
     * data exists yet.
     */
    private boolean dataLoaded;
    /**
     * Set true by showPrivateChat or by an RxBus event with code 23, and false by showBuyFragment;
     * setUserVisibleHint reads it to bring the chat back when the tab is revisited.
     */
    public boolean isPrivateChatShowing;

    private FragmentManager childFragmentManager;
    /**
     * The child last passed to switchFragment, so the next switch knows which one to hide.
     */
    private Fragment currentFragment;
    private Dialog dialog;

    public HYLivePrivateMainFragment() {
        // Default group type; onLiveMain replaces it with "kaihu" only when the apprentice type is
        // "1".
        groupType = "baishi";
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected LiveMainPresenter buildPresenter() {
        return new LiveMainPresenter(this, context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the tab becomes visible again after data has loaded, the mechanism screen or the
        // private chat is shown again; the buy screen is not, since showBuyFragment cleared
        // isPrivateChatShowing.
        if (isVisibleToUser && dataLoaded) {
            if (mechanismPlan.equals(PLAN_ACTIVE)) {
                showMeliveFragment();
            } else {
                if (isPrivateChatShowing) {
                    showPrivateChat();
                }
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_private;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        status = arguments.getString("status");
        roomId = arguments.getString("roomid");
        // The value stored under key "22" is kept as sourceTag and forwarded to the buy and
        // mechanism children under the same key.
        sourceTag = arguments.getString("22");
        this.arguments = arguments;
    }

    @Override
    protected void initViews() {
        isAnchor = UserInfo.isAnchor();
        // dismissLoading runs first so that childFragmentManager exists and anchors see the
        // default layout; anchors make no request.
        dismissLoading();
        if (!isAnchor) {
            requestRoomInfo();
        }
    }

    public void restoreArguments(Bundle arguments) {
        // Only the Bundle given to children created later is replaced; roomId and sourceTag keep
        // the values read in handleArguments.
        this.arguments = arguments;
        isAnchor = UserInfo.isAnchor();
        dismissLoading();
        if (!isAnchor) {
            requestRoomInfo();
        }
    }

    public void requestRoomInfo() {
        ((LiveMainPresenter) presenter).loadLiveMain(roomId);
    }

    /**
     * Besides showing the default layout for anchors, this is where the child FragmentManager is
     * captured for showFragment.
     */
    @Override
    public void dismissLoading() {
        // 主播不用去请求数据直接显示提示
        if (isAnchor) {
            mDefaultLl.setVisibility(View.VISIBLE);
        }

        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onLiveMain(LiveMainBean.ResultBean result) {
        // Example: isPlan "1", apprentice type "1", isPast "0" gives groupType "kaihu" and then
        // the private chat. Apprentice type "-1" gives the buy screen. isPlan "0" with
        // isMechanismPlan "1" gives the mechanism screen. A switch on a null String throws
        // NullPointerException, so these bean fields must be non-null.
        this.dataLoaded = true;

        anchorId = result.getUserId();
        isPast = result.getIsPast();
        isPlan = result.getIsPlan();

        switch (isPlan) {
            case "1":
                // 有计划
                String buyOffset = result.getApprenticeType();
                switch (buyOffset) {
                    // This case has no break, so after setting "kaihu" it runs the same isPast
                    // check as "2" and "0".
                    case "1":
                        groupType = "kaihu";
                    case "2":
                    case "0":
                        String pastOffset = isPast;
                        // An isPast other than "0" or "1" leaves the container unchanged.
                        switch (pastOffset) {
                            case "0":
                            case "1":
                                showPrivateChat();
                                break;
                            default:
                                break;
                        }
                        break;

                    case "-1":// 未购买
                        // The user has not bought yet: an event with code 23 flags the chat as
                        // showing, so the next time the tab becomes visible setUserVisibleHint
                        // opens it.
                        addSubscription(RxBus.getInstance().toObservableWithCode(23, Boolean.class)
                                .subscribe(new RxSubscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        onPrivateChatEvent((Boolean) o);
                                    }

                                    public void onPrivateChatEvent(Boolean aBoolean) {
                                        isPrivateChatShowing = true;
                                    }
                                })
                        );
                        showBuyFragment();
                        break;

                    default:
                        break;
                }
                break;
            case "0":
                // 没有私信计划
                String plan = result.getIsMechanismPlan();
                // mechanismPlan is stored only in this branch, which is what lets
                // setUserVisibleHint and showChatEntry route to the mechanism screen later.
                if (plan.equals(PLAN_OPEN)) {
                    // 有机构计划
                    mechanismPlan = plan;
                    showMeliveFragment();
                } else {
                    showUnopenedTip();
                }
                break;
            default:
                showUnopenedTip();
                break;
        }
    }

    @Override
    public void refreshLiveMain() {
        showUnopenedTip();
    }

    private void showUnopenedTip() {
        mDefaultLl.setVisibility(View.VISIBLE);
        mDefaultTipTv.setText(DEFAULT_TIP_TEXT);
    }

    public void showFragment(Fragment fragment, String tag) {
        // 使用子FragmentManager来管理
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        switchFragment(ft, fragment, tag);
    }

    /**
     * The add happens only when the tag is not yet in the manager and the fragment is not added,
     * so repeated switches never add a child twice. The first switch only shows the child; later
     * ones hide the previous child, and switching to the child already shown changes nothing.
     * commitNow runs the transaction at once.
     */
    private void switchFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        try {
            // 先检查由Tag标识的Fragment是否添加，未添加(null)则添加
            if (childFragmentManager.findFragmentByTag(tag) == null && !fragment.isAdded()) {
                ft.add(R.id.child_fl, fragment, tag);
            }
            if (currentFragment == null) {// 还没有显示的fragment，则显示由Tag标识的fragment
                ft.show(fragment);
            } else if (currentFragment != fragment) {
                ft.hide(currentFragment);
                ft.show(fragment);
            }

            ft.commitNow();// 立即操作
        } catch (IllegalStateException e) {
            LogUtils.logError("showAndHide", e.getMessage().toString());

            FragmentTransaction ft2 = childFragmentManager.beginTransaction();
            if (childFragmentManager.findFragmentByTag(tag) == null && !fragment.isAdded()) {
                ft2.add(R.id.child_fl, fragment, tag);
            }
            if (currentFragment != null && currentFragment != fragment) {
                ft2.hide(currentFragment);
            }
            ft2.show(fragment);
            ft2.commitNowAllowingStateLoss();
        } finally {
            // Runs on both paths, so currentFragment always names the fragment just requested.
            currentFragment = fragment;
        }
    }

    /**
     * The child is created once; anchorId and groupType go into its Bundle only at creation, while
     * setAnchorId is called on every show so a later anchorId still reaches it.
     */
    public void showPrivateChat() {
        isPrivateChatShowing = true;
        if (privateChatFragment == null) {
            privateChatFragment = HYPrivateChatFragment.newInstance();

            arguments.putString(ANCHOR_ID_KEY, anchorId);
            arguments.putString(GROUP_TYPE_KEY, groupType);
            privateChatFragment.setArguments(arguments);
        }
        privateChatFragment.setAnchorId(anchorId);
        showFragment(privateChatFragment, "HYPrivateChatFragment");
    }

    /**
     * On creation the Bundle gets "from" set to MELIVE_TAG, "20" set to "2" and "22" set to
     * sourceTag; an existing instance is reused unchanged.
     */
    public void showMeliveFragment() {
        if (meliveFragment == null) {
            // 机构计划
            meliveFragment = HYmelivechanismFragment.newInstance();
            arguments.putString("from", MELIVE_TAG);
            arguments.putString("20", "2");
            arguments.putString("22", sourceTag);
            meliveFragment.setArguments(arguments);
        }
        showFragment(meliveFragment, MELIVE_TAG);
    }

    /**
     * On creation the callback is set: a successful purchase opens the confirmation dialog, and a
     * failure does nothing.
     */
    public void showBuyFragment() {
        isPrivateChatShowing = false;
        if (buyFragment == null) {
            buyFragment = HYBuyPrivateChatFragment.newInstance();

            arguments.putString("20", "2");
            arguments.putString("22", sourceTag);
            arguments.putString("roomid", roomId);
            buyFragment.setArguments(arguments);
            buyFragment.setCallback(new HYBuyPrivateChatFragment.BuyCallback() {
                @Override
                public void onBuySuccess(String resultUserId) {
                    showPurchaseSuccessDialog(resultUserId);
                }

                @Override
                public void onBuyFailed() {
                }
            });
        }
        showFragment(buyFragment, "HYBuyPrivateChatFragment");
    }

    // 设置老师的Id
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Builds a dialog that inserts resultUserId into a "purchase succeeded, start chatting"
     * message. Its button dismisses the dialog and opens the private chat. setCancelable(false)
     * leaves that button as the only way to close it; the lambda reads the dialog field, which is
     * assigned before the dialog is shown.
     */
    public void showPurchaseSuccessDialog(String resultUserId) {
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.view_from_dialog, null);
        LinearLayout layout = (LinearLayout) view2.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        TextView tv = (TextView) view2.findViewById(R.id.from_dialog_text);
        tv.setText("您已成功购买" + resultUserId + "，马上开启与他的私信之旅吧！");
        view2.findViewById(R.id.btn_pos).setOnClickListener(v -> {
            dialog.dismiss();
            showPrivateChat();
        });
        dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view2);
        dialog.show();
        dialog.setCancelable(false);
    }

    /**
     * Opens the mechanism screen when onLiveMain stored an active mechanism plan, and the buy
     * screen otherwise.
     */
    public void showChatEntry() {
        if (mechanismPlan.equals("1")) {
            // 机构计划
            showMeliveFragment();
        } else {
            // 无机构计划
            showBuyFragment();
        }
    }

}
