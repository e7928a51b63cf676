/*
 * Runs the live-room screen. Startup binds the views, starts a loading frame animation, creates
 * the presenter and asks it for room info using the "roomid" extra. When the info arrives in
 * showChoiceItem, the fields are copied into the shared args Bundle, one player fragment is chosen
 * by room status, and the chat, private and optional news-flash tabs are built with that Bundle;
 * share data is then requested. RxBus subscriptions keyed by numeric codes drive gift animations,
 * leaving the screen, relaunching into another room, top-bar actions, the course button and a
 * password-only reload. Red-packet notices are queued and scrolled across the screen by one
 * repeating animator, which drops one notice per pass.
 */
package com.albefen.jiuducaijing.live.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AllGrabRedLive;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.Bean.LaunchReminder;
import com.albefen.jiuducaijing.event.bean.ProfileBean;
import com.albefen.jiuducaijing.fragment.news.HYInfoWebFragment;
import com.albefen.jiuducaijing.live.view.VideoView;
import com.albefen.jiuducaijing.live.presenter.LiveChoicePresenter;
import com.albefen.jiuducaijing.live.fragment.HYLiveVideoFragment;
import com.albefen.jiuducaijing.live.fragment.KingSoftLiveFragment;
import com.albefen.jiuducaijing.live.fragment.LiveAnchorFragment;
import com.albefen.jiuducaijing.live.fragment.LiveChatFragment;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYLivePrivateMainFragment;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.socket.SocketState;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.FrameAnimator;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.StatusBarUtils;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 直播主页面
 */
@MLinkRouter(keys = {"jdcj_zhibo"})
public class HyLiveActivity extends BaseActivity<LiveChoicePresenter> implements VideoView, ShareUtils.ShareCallback {

    // Codes stored in playerType: showChoiceItem sets TYPE_HY_VIDEO or TYPE_KING_SOFT, and
    // onBackPressed only acts on TYPE_KING_SOFT while in full screen.
    public static final int TYPE_KING_SOFT = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_HY_VIDEO = 3;
    // Milliseconds for one marquee pass from the right screen edge to fully off the left edge, so
    // speed depends on text width: on a 1080 px screen with 600 px of text, 1680 px are covered in
    // 8 s, about 210 px per second.
    private static final int MARQUEE_DURATION = 8000;
    private static final int DEFAULT_INT = 0;
    // Drawables cycled on mAnimationImg by the FrameAnimator built in initView; it is paused once
    // room info arrives or loading fails.
    private static final int[] LOADING_FRAMES = new int[]{
            R.drawable.live_loading1,
            R.drawable.live_loading2,
            R.drawable.live_loading3,
            R.drawable.live_loading4,
            R.drawable.live_loading5,
            R.drawable.live_loading6,
            R.drawable.live_loading7,};
    private String anchorId;  //主播ID
    private String userId;
    private String videoId;
    private String roomTitle;
    private String roomImage;
    private String headImage;
    private String classifyId;

    private HYLiveVideoFragment liveVideoFragment;
    private KingSoftLiveFragment kingSoftFragment; //采用金山云播放器框架
    private LiveChatFragment chatFragment; //聊天fragment
    private LiveAnchorFragment anchorFragment;//主播信息fragment
    private HYLivePrivateMainFragment privateChatFragment; //私聊fragment;
    private HYInfoWebFragment infoWebFragment;// 快讯页面
    // Starts as the launch Intent's extras, is filled with room fields in showChoiceItem, and the
    // same Bundle object is handed to every player and tab fragment.
    private Bundle args;
    private InputMethodManager inputMethodManager;
    private FrameAnimator frameAnimator;

    private Dialog courseDialog;
    // URL opened in the course dialog's WebView; when empty, the course button stays hidden and
    // its click does nothing.
    private String courseTimetable;

    @BindView(R.id.course_image)
    View courseImage;
    FragmentManager fragmentManager;
    @BindView(R.id.date_out_image)
    ImageView dateOutImage;
    @BindView(R.id.date_out_rl)
    RelativeLayout dateOutRl;
    @BindView(R.id.indicator_video)
    MagicIndicator indicatorVideo;
    // Measured width of the notice currently shown; the animator ends at its negative so the text
    // leaves the screen completely.
    private int marqueeWidth;
    // Screen width captured once in initView; each pass starts here, just off the right edge.
    private int marqueeStartX;
    @BindView(R.id.live_pmd)
    LinearLayout livePmd;
    private ObjectAnimator marqueeAnimator;
    @BindView(R.id.animation_img)
    ImageView mAnimationImg;
    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;
    @BindView(R.id.media_player_fl)
    FrameLayout mediaPlayerFl;
    @BindView(R.id.media_player_rl)
    RelativeLayout mediaPlayerRl;
    @BindView(R.id.msg_marquee_tv)
    TextView msgMarqueeTv;
    private ShareDialog shareDialog;
    @BindView(R.id.root_Rl)
    RelativeLayout rootViewRl;
    // Pending red-packet notices; the head is the one on screen, because marqueeIndex is only ever
    // set to 0, so index % size always selects element 0.
    private List<AllGrabRedLive> marqueeQueue = new ArrayList<>();
    private String roomId;
    private String status;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    private int marqueeIndex = 0;
    private String[] titles = {"聊天", "私信"};
    // Tab titles read by the indicator adapter; replaced by a three-entry list when the room has a
    // news-flash URL, and it must match the order of fragments.
    private List<String> titleList = Arrays.asList(titles);
    // Stays -1 until room info has chosen a player.
    private int playerType = -1;
    private String statusFlag2 = "0";
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter adapter = null;
    // Set from the emptiness of newsFlashUrl in showChoiceItem, which must happen before
    // initFragments reads it to decide on the third tab.
    private boolean noNewsFlash = true;
    // 置位后，下一次房间信息结果只转发房间密码，不重建页面
    private boolean skipNextLoad = false;

    // initView runs first so frameAnimator and the layout state exist before the presenter is
    // created and any presenter result can pause the animator.
    @Override
    protected void initViews() {
        initView();
        initPresenter();
    }

    // The presenter must exist before initData, because initData immediately calls
    // presenter.loadChoiceItem.
    protected void initPresenter() {
        this.presenter = new LiveChoicePresenter(this, context2);
        this.presenter.onStart2();
        initData();
    }

    // setFullScreen(false) applies the normal portrait layout with the player taking a third of
    // the screen height.
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        // The two values passed with the frames go to FrameAnimator as given; the animator is
        // paused later from showChoiceItem, onRefresh, showMessage and onDestroy.
        frameAnimator = new FrameAnimator(mAnimationImg, LOADING_FRAMES, 500, true);
        Log.d("999999", "activity 创建init" + "View: " + hashCode());
        marqueeStartX = ScreenUtils.getScreenWidth();
        setFullScreen(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy_live;
    }

    private void initIndicator() {
        // Assigned here because onPageSelected below hides the keyboard through it; pages can only
        // change after this setup.
        inputMethodManager = (InputMethodManager) context2.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (titleList != null) {
            CommonNavigator navigator = new CommonNavigator(this);
            // Adjust mode spreads the titles across the full strip width instead of scrolling.
            navigator.setAdjustMode(true);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // The colour-transition title is wrapped in a badge view, and clicking a title
                    // moves the pager to that tab's index.
                    BadgePagerTitleView badgeTextView = new BadgePagerTitleView(context);
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_text_color));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                    simplePagerTitleView.setText(titleList.get(index));
                    simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                    badgeTextView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgeTextView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(getResources().getColor(R.color.main_color));
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // The underline is a fixed 25 dp wide, 2 dp high line with 3 dp rounded ends,
                    // shifted 20 px from the bottom.
                    indicator.setYOffset(20);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(ScreenUtils.dpToPx(HyLiveActivity.this, 25));
                    return indicator;
                }
            });
            indicatorVideo.setNavigator(navigator);
            LinearLayout titleContainer = navigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // An uncoloured ColorDrawable whose only effect is its 15 dp intrinsic width, used as
            // spacing between titles.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return ScreenUtils.dpToPx(HyLiveActivity.this, 15);
                }
            });
            // Keeps the indicator's selected title and underline in step with pager scrolling.
            ViewPagerHelper.bind(indicatorVideo, viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Hides any keyboard opened on the previous tab so it does not stay over the
                    // new page.
                    inputMethodManager.hideSoftInputFromWindow(rootViewRl.getWindowToken(), 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    // Reads the room id, starts the room-info request, then registers RxBus listeners; each is
    // delivered on the main thread and registered through addSubscription.
    private void initData() {
        args = getIntent().getExtras();
        roomId = args.getString("roomid");
        presenter.loadChoiceItem(roomId);
        // Code 17 carries a ProfileBean and plays the gift animation.
        addSubscription(RxBus.getInstance().toObservableWithCode(17, ProfileBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onProfile((ProfileBean) o);
            }

            public void onProfile(ProfileBean e) {
                showGiftAnimation(e);
            }
        }));
        // Code 20 leaves this screen through backToMain.
        addSubscription(RxBus.getInstance().toObservableWithCode(20, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onBackToMain((Boolean) o);
            }

            public void onBackToMain(Boolean aBoolean) {
                backToMain();
            }
        }));
        // Code 1000 carries a LaunchReminder and relaunches this screen for the reminder's room.
        addSubscription(RxBus.getInstance().toObservableWithCode(1000, LaunchReminder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onReminder((LaunchReminder) o);
            }

            public void onReminder(LaunchReminder launchReminder) {
                restartWithReminder(launchReminder);
            }
        }));
        // Code 1014 carries a view id: live_back finishes, live_share opens the share dialog, and
        // any other id is ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(1014, Integer.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onTopAction((Integer) o);
            }

            public void onTopAction(Integer integer) {
                switch (integer) {
                    case R.id.live_back:
                        finish();
                        break;
                    case R.id.live_share:
                        openShare();
                        break;
                }
            }
        }));
        // Code 1226: true shows the course button only if a timetable URL exists, false always
        // hides it.
        addSubscription(RxBus.getInstance().toObservableWithCode(1226, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onCourseVisibility((Boolean) o);
            }

            public void onCourseVisibility(Boolean aBoolean) {
                if (aBoolean) {
                    if (!TextUtils.isEmpty(courseTimetable)) {
                        courseImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    courseImage.setVisibility(View.GONE);
                }
            }
        }));
        // Code 1227 sets skipNextLoad before reloading, so the next showChoiceItem only forwards
        // the room password on code 1228 instead of rebuilding the page.
        addSubscription(RxBus.getInstance().toObservableWithCode(1227, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                onSkipLoad((Boolean) o);
            }

            public void onSkipLoad(Boolean aBoolean) {
                skipNextLoad = true;
                presenter.loadChoiceItem(roomId);
            }
        }));
    }

    // Builds a vertical LinearLayout holding a caption and an 800 by 800 px frame animation, adds
    // it to the root layout, slides it with the translate animation, and removes it when that
    // ends.
    private void showGiftAnimation(ProfileBean tAnimationData) {
        int myAnimation_Translate = R.anim.translate_demo;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(this);
        // getContent is parsed with Integer.parseInt, so non-numeric content throws
        // NumberFormatException before anything is added.
        textView.setText(tAnimationData.getAvatar() + "赠送了法拉利" + Integer.parseInt(tAnimationData.getContent()) + "辆");
        textView.setTextColor(Color.parseColor("#be2632"));
        textView.setTextSize(20);
        textView.setPadding(0, 1, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.animation2);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(800, 800);
        imageView.setLayoutParams(lp);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        rootViewRl.addView(linearLayout);
        // The cast requires the drawable resource to be an AnimationDrawable; any other type
        // throws ClassCastException.
        AnimationDrawable an = (AnimationDrawable) imageView.getDrawable(); //获得动画
        an.start();  //开始动画

        Animation translateAnimation = AnimationUtils.loadAnimation(this,
                myAnimation_Translate); //创建动画

        linearLayout.startAnimation(translateAnimation);  //执行动画

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                an.stop();
                // Removal is posted so it runs after the current drawing pass that delivered
                // onAnimationEnd, not while the parent is still drawing the child.
                rootViewRl.post(() -> rootViewRl.removeView(linearLayout));
            }
        });
    }

    // Starts the main screen only when ActivityStack has no instance of it, then finishes this one
    // in either case.
    public void backToMain() {
        if (!ActivityStack.hasActivity(HYMainActivity.class))
            startActivity(new Intent(getApplicationContext(), HYMainActivity.class));
        finish();
    }

    // Overwrites args with the reminder's room fields and relaunches this activity with them; the
    // new instance's initData then loads the room from the "roomid" written here.
    public void restartWithReminder(LaunchReminder reminder) {
        status = reminder.getStatus();
        args.putString("roomid", reminder.getRoomid());
        args.putString("status", reminder.getStatus());
        args.putString("headimage", reminder.getHeadimage());
        args.putString("url_roomid", reminder.getUrl_roomid());
        args.putString("roomcode", reminder.getRoomcode());
        args.putString("roomimage", reminder.getRoomimage());
        args.putString("progname", reminder.getNickname());
        args.putString("roomTitle", reminder.getRoomtitle());
        args.putString("fx_title", reminder.getFx_title());
        // The reminder's client version is stored under "types".
        args.putString("types", reminder.getClientversion());
        args.putString("wsurl", reminder.getWsurl());
        args.putString("classifyid", reminder.getClassifyid());
        args.putString("shareimage", reminder.getShareimage());
        args.putString("VIProomID", reminder.getRoomid());
        Intent intent = new Intent(this, HyLiveActivity.class);
        intent.putExtras(args);

        // Sticky RxBus events are cleared before the relaunch so the new instance does not receive
        // ones posted for this room.
        RxBus.getInstance().removeAllStickyEvents();
        finish();
        startActivity(intent);
    }

    // Must run after showChoiceItem has set noNewsFlash; titles are replaced before initIndicator
    // so the strip gets the right count, and fragments are added in the same order as titles:
    // chat, private chat, then news flash.
    public void initFragments() {
        if (!noNewsFlash) {
            titles = new String[]{"聊天", "私信", "快讯"};
            infoWebFragment = new HYInfoWebFragment();
            titleList = Arrays.asList(titles);
        }
        initIndicator();
        viewPager.setScanScroll(true);
        chatFragment = new LiveChatFragment();
        privateChatFragment = new HYLivePrivateMainFragment();
        // Every tab fragment, and the already-added player fragment, shares this Bundle, so the
        // "22" entry is visible to all of them.
        args.putString("22", "1");
        chatFragment.setArguments(args);
        privateChatFragment.setArguments(args);
        if (!noNewsFlash) {
            infoWebFragment.setArguments(args);
        }
        fragments.add(chatFragment);
        fragments.add(privateChatFragment);
        if (!noNewsFlash) {
            fragments.add(infoWebFragment);
        }
        adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all tabs alive, including the third news-flash tab, so switching does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
    }

    // True turns to landscape with the player filling the screen and hides tabs, pager and
    // marquee; false returns to portrait with the player at screenHeight / 3, for example 640 px
    // on a 1920 px screen.
    public void setFullScreen(boolean flag) {
        if (flag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mediaPlayerRl.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mediaPlayerRl.getLayoutParams().height = HYApplication.screenHeight / 3;
        }
        mediaPlayerRl.requestLayout();
        // onBackPressed treats a hidden indicator as meaning full screen, so this visibility
        // doubles as the full-screen state.
        indicatorVideo.setVisibility(flag ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(flag ? View.GONE : View.VISIBLE);
        setMarqueeVisible(!flag);
        setWindowFullscreenFlag(flag);
    }

    // Before the first notice the animator is null and the marquee view is left untouched.
    private void setMarqueeVisible(boolean visible) {
        if (marqueeAnimator != null) {
            msgMarqueeTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Sets or clears only FLAG_FULLSCREEN with bit operations, leaving the window's other flags as
    // they were.
    private void setWindowFullscreenFlag(boolean flag) {
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        if (flag) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    }

    // Every branch appends the notice; the marquee is started only when no animator exists yet or
    // the existing one has stopped, otherwise the notice waits for a later repeat.
    public void addRedPacketMessage(AllGrabRedLive allGrabRedLive) {
        if (marqueeAnimator != null) {
            if (marqueeAnimator.isRunning()) {
                marqueeQueue.add(allGrabRedLive);
            } else {
                marqueeQueue.add(allGrabRedLive);
                startMarquee();
            }
        } else {
            marqueeQueue.add(allGrabRedLive);
            startMarquee();
        }
    }

    // Callers append before calling, so the queue is never empty here; the head notice is shown
    // with its nickname(roomcode) part coloured, and the view is sized to the whole text.
    private void startMarquee() {
        msgMarqueeTv.setVisibility(View.VISIBLE);
        AllGrabRedLive redLive = marqueeQueue.get(marqueeIndex % marqueeQueue.size());
        final String msg = redLive.getName() + "在" + redLive.getNickname() + "(" + redLive.getRoomcode() + ")的房间发了一个全站红包，大家快来抢啊";
        final String key = redLive.getNickname() + "(" + redLive.getRoomcode() + ")";
        final String color = "#fffcd053";
        SpanUtils.setColorForFirstMatch(msgMarqueeTv, msg, key, color, false);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the measured width is the full
        // unwrapped text width, which then sets both the view width and the scroll distance.
        msgMarqueeTv.measure(0, 0);
        msgMarqueeTv.getLayoutParams().width = marqueeWidth = msgMarqueeTv.getMeasuredWidth();
        msgMarqueeTv.requestLayout();
        // The click reads the queue head at click time: for client version "2.0" it relaunches
        // this screen with only that room id, otherwise it shows a load-error dialog.
        msgMarqueeTv.setOnClickListener(view -> {
            if (marqueeQueue.isEmpty()) {
                return;
            }
            AllGrabRedLive shown = marqueeQueue.get(marqueeIndex % marqueeQueue.size());
            Bundle bundle = new Bundle();
            bundle.putString("roomid", shown.getRoomid());
            if ("2.0".equals(shown.getClientversion())) {
                Intent intent = new Intent(this, HyLiveActivity.class);
                intent.putExtras(bundle);
                RxBus.getInstance().removeAllStickyEvents();
                finish();
                startActivity(intent);

            } else {
                new AlertDialogBuilder(this).create()
                        .setTitle("消息提示")
                        .setMessage("加载直播出错")
                        .setPositiveButton("确认", view1 -> {
                        })
                        .show();
            }
        });
        // The first start builds an infinitely repeating linear animator; each repeat consumes the
        // notice that just finished scrolling.
        if (marqueeAnimator == null) {
            marqueeAnimator = ObjectAnimator.ofFloat(msgMarqueeTv, "translationX", marqueeStartX, -marqueeWidth);
            marqueeAnimator.setInterpolator(new LinearInterpolator());
            marqueeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            marqueeAnimator.setDuration(MARQUEE_DURATION);
            marqueeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                // 每轮滚动结束后移出已展示的消息，并切换到下一条
                @Override
                public void onAnimationRepeat(Animator animator) {
                    // Example: queue [A, B]. After A's pass, A is removed and B is measured and
                    // shown; after B's pass, B is removed, the queue is empty, and the animator is
                    // cancelled and the text hidden until the next notice arrives.
                    if (marqueeQueue.size() > 0) {
                        marqueeQueue.remove(0);
                    } else {
                        marqueeAnimator.cancel();
                        msgMarqueeTv.setVisibility(View.GONE);
                    }
                    if (marqueeQueue.size() > 0) {
                        AllGrabRedLive redLive = marqueeQueue.get(marqueeIndex % marqueeQueue.size());
                        final String msg = redLive.getName() + "在" + redLive.getNickname() + "(" + redLive.getRoomcode() + ")的房间发了一个全站红包，大家快来抢啊";
                        final String key = redLive.getNickname() + "(" + redLive.getRoomcode() + ")";
                        final String color = "#fffcd053";
                        SpanUtils.setColorForFirstMatch(msgMarqueeTv, msg, key, color, false);
                        msgMarqueeTv.measure(0, 0);
                        msgMarqueeTv.getLayoutParams().width = marqueeWidth = msgMarqueeTv.getMeasuredWidth();
                        msgMarqueeTv.requestLayout();
                        // New end value for the next pass, because the next notice's width differs
                        // from the previous one.
                        marqueeAnimator.setFloatValues(marqueeStartX, -marqueeWidth);
                    } else {
                        marqueeAnimator.cancel();
                        msgMarqueeTv.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // On a restart the old animator is cancelled and cloned; the clone keeps the target,
            // interpolator, duration, repeat count and the listener added above, and gets the new
            // width.
            marqueeIndex = 0;
            marqueeAnimator.cancel();
            marqueeAnimator = marqueeAnimator.clone();
            marqueeAnimator.setFloatValues(marqueeStartX, -marqueeWidth);
        }
        marqueeAnimator.start();
    }

    // Cancelling the marquee stops further repeats touching the views, and the share dialog is
    // released before the base class tears down.
    @Override
    protected void onDestroy() {
        if (marqueeAnimator != null) {
            marqueeAnimator.cancel();
            marqueeAnimator = null;
        }
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
        frameAnimator.pause();
        Log.d("999999", "activity销毁 onDestroy: " + hashCode());
        super.onDestroy();
    }

    // In full screen only the KingSoft player is handled: the layout returns to portrait and the
    // fragment is told to toggle. Otherwise JZVideoPlayer may consume the press first; if not,
    // this screen finishes when the main screen is on top, or else the main screen is started and
    // this one stays.
    @Override
    public void onBackPressed() {
        LogUtils.logVerbose("onBackPressed", "code-->");
        if (indicatorVideo.getVisibility() == View.GONE) {
            if (playerType == TYPE_KING_SOFT) {
                setFullScreen(false);
                kingSoftFragment.toggleFullScreen();
            }
        } else if (!JZVideoPlayer.backPress()) {
            if (SystemUtils.isActivityOnTop(HYMainActivity.class)) {
                finish();
            } else {
                startActivity(new Intent(this, HYMainActivity.class));
            }
        }
    }

    // Normally rebuilds the whole page from the room info; when skipNextLoad is set it only clears
    // the flag and forwards the room password, leaving the page as it is.
    @Override
    public void showChoiceItem(ChoiceItemInfo.ResultBean result) {
        if (!skipNextLoad) {
            status = result.getStatus();
            args.putString("anchorId", result.getUserid());
            args.putString("roomid", result.getRoomid());
            args.putString("status", result.getStatus());
            args.putString("headimage", result.getHeadimage());
            args.putString("url_roomid", result.getUrl_roomid());
            args.putString("roomcode", result.getRoomcode());
            args.putString("roomimage", result.getRoomimage());
            args.putString("progname", result.getNickname());
            args.putString("roomTitle", result.getRoomtitle());
            args.putString("fx_title", result.getFx_title());
            args.putString("wsurl", result.getWsurl());
            args.putString("classifyid", result.getClassifyid());
            args.putString("shareimage", result.getShareimage());
            args.putString("url", result.getUrl());
            args.putString("is_vip", result.getIs_vip());
            args.putString("roomIsLock", result.getRoomIsLock());
            args.putString("roomPwd", result.getRoomPwd());
            args.putString("video_id", result.getVideo_id());
            args.putString("clickcount", result.getClickcount());
            args.putString("VIProomID", result.getRoomid());
            args.putString("hits", result.getHits());
            args.putString("isFocus", result.getIsFocus());
            args.putString("gradeNum", result.getGradeNum());
            args.putString("focusNum", result.getFocusNum());
            args.putString("newsFlashUrl", result.getNewsFlashUrl());
            // A non-empty news-flash URL adds the third tab when initFragments runs below.
            if (TextUtils.isEmpty(result.getNewsFlashUrl())) {
                noNewsFlash = true;
            } else {
                noNewsFlash = false;
            }
            courseTimetable = result.getCourseTimetable();
            // Status "3" selects HYLiveVideoFragment; any other status, including null, selects
            // KingSoftLiveFragment.
            if ("3".equals(status)) {
                liveVideoFragment = new HYLiveVideoFragment();
                liveVideoFragment.setArguments(args);
                playerType = TYPE_HY_VIDEO;
            } else {
                kingSoftFragment = new KingSoftLiveFragment();
                kingSoftFragment.setArguments(args);
                playerType = TYPE_KING_SOFT;
            }
            if (TextUtils.isEmpty(courseTimetable)) {
                courseImage.setVisibility(View.GONE);
            } else {
                courseImage.setVisibility(View.VISIBLE);
            }
            fragmentManager = getSupportFragmentManager();
            // The chosen player fragment goes into media_player_fl; commitAllowingStateLoss lets
            // the commit go through even if the activity state has already been saved.
            fragmentManager.beginTransaction()
                    .add("3".equals(status) ? R.id.media_player_fl : R.id.media_player_fl, "3".equals(status) ? liveVideoFragment : kingSoftFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            initFragments();
            // Share data is only requested for a stored user; without one, shareDialog stays null
            // and openShare does nothing.
            PersonalDB person = UserInfo.getPerson();
            if (person != null)
                presenter.loadZsVideos(roomId, person.getPhone());
            mLoadingFl.setVisibility(View.GONE);
            frameAnimator.pause();
        } else {
            skipNextLoad = false;
            RxBus.getInstance().postWithCode(1228, result.getRoomPwd());
        }
    }

    // Builds the share dialog from the returned video info; the room title becomes the description
    // and fx_title the share title.
    @Override
    public void showZsVideoItem(ZsGetVideosInfo.ResultBean result) {
        setupShare(result.getTrackurl(), result.getShareimage(), result.getRoomtitle(), result.getFx_title());
    }

    // Network-failure path: the tabs are built so the screen is consistent, a toast is shown, and
    // the screen closes.
    @Override
    public void onRefresh() {
        if (!noNewsFlash) {
            titles = new String[]{"聊天", "私信", "快讯"};
            infoWebFragment = new HYInfoWebFragment();
            titleList = Arrays.asList(titles);
        }
        initIndicator();
        ToastUtils.showToast("网络暂无连接，请稍后再试");
        mLoadingFl.setVisibility(View.GONE);
        frameAnimator.pause();
        finish();
    }

    @Override
    public void dismissLoading() {
    }

    // Error path: shows the expired-room overlay and a non-cancelable dialog whose button finishes
    // the screen; an empty message falls back to a default offline text.
    @Override
    public void showMessage(String message) {
        if (!noNewsFlash) {
            titles = new String[]{"聊天", "私信", "快讯"};
            infoWebFragment = new HYInfoWebFragment();
            titleList = Arrays.asList(titles);
        }
        initIndicator();
        mLoadingFl.setVisibility(View.GONE);
        frameAnimator.pause();
        dateOutImage.setVisibility(View.VISIBLE);
        dateOutRl.setVisibility(View.VISIBLE);
        new AlertDialogBuilder(this).create()
                .setTitle("提示")
                .setMessage(TextUtils.isEmpty(message) ? "当前直播间已经下线。" : message)
                .setCancelable(false)
                .setPositiveButton("确定", view -> finish())
                .show();
    }

    // Acts only when a timetable URL exists and ClickThrottle allows the click; any exception
    // while opening the dialog is logged, not thrown.
    @OnClick(R.id.course_image)
    void onCourseImageClick() {
        if (!TextUtils.isEmpty(courseTimetable)) {
            try {
                if (ClickThrottle.isClickAllowed()) {
                    showCourseDialog();
                }
            } catch (Exception e) {
                LogUtils.logInfo("Exception", e.toString());
            }
        }
    }

    // Each call builds a new dialog and stores it in courseDialog; the WebView stays invisible
    // until onPageFinished, so only a loaded page appears on the transparent background.
    private void showCourseDialog() {
        View view = LayoutInflater.from(context2).inflate(R.layout.fragment_customdialog, null);
        LinearLayout dialogCustom = view.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogCustom.setLayoutParams(lp);
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Follow-up links load inside this WebView; this overload exists only from API 21,
                // so older devices keep the default handling.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(courseTimetable);
        courseDialog = new Dialog(context2, R.style.dialog);
        courseDialog.setContentView(view);
        courseDialog.show();
        courseDialog.setCancelable(true);
    }

    // The desc and title arguments are set as the share content and title; the dialog reports back
    // through the ShareCallback methods below.
    private void setupShare(String trackTrl, String imgUrl, String desc, String title) {
        shareDialog = new ShareDialog(this).setShareListener(this);
        shareDialog.setShareUrl(trackTrl);
        shareDialog.getShareAction().setImageUrl(imgUrl).setContent(desc).setTitle(title);
    }

    // Does nothing until showZsVideoItem has created the dialog.
    public void openShare() {
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    // Share callbacks come from the dialog built in setupShare, so shareDialog is set whenever
    // they run.
    @Override
    public void onStart2() {
        shareDialog.setLoginProgressVisible(true);
    }

    // The dialog is dismissed only if it is still showing; the WEIXIN_FAVORITE platform gets a
    // favourite toast, every other platform a share toast.
    @Override
    public void onResult2(SHARE_MEDIA platform) {
        if (shareDialog.getDialog() != null && shareDialog.getDialog().isShowing()) {
            shareDialog.setLoginProgressVisible(false);
            shareDialog.dismiss();
        }
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            ToastUtils.showToast("收藏成功啦");
        } else {
            ToastUtils.showToast("分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        if (shareDialog.getDialog() != null && shareDialog.getDialog().isShowing()) {
            shareDialog.setLoginProgressVisible(false);
            shareDialog.dismiss();
        }
    }

    @Override
    public void onError2() {
        if (shareDialog.getDialog() != null && shareDialog.getDialog().isShowing()) {
            shareDialog.setLoginProgressVisible(false);
            shareDialog.dismiss();
        }
        ToastUtils.showToast(" 分享失败啦");
    }

    // Reconnects an existing IM engine that is disconnected. With no engine, it is created unless
    // the user is an anchor whose isclosep2pchat value is set and not "0": an anchor with "1" gets
    // no engine, while an anchor with a null value gets one.
    @Override
    protected void onResume() {
        super.onResume();
        if (ImEngine.getInstance() != null) {
            if (ImEngine.getInstance().getState() == SocketState.STATE_DISCONNECTED) {
                ImEngine.getInstance().reconnect();
            }
        } else {
            if (!UserInfo.isAnchor()) {
                ImEngine.init(HYApplication.instance);
            } else if (UserInfo.getPerson().getIsclosep2pchat() != null) {
                if (UserInfo.getPerson().getIsclosep2pchat().equals("0")) {
                    ImEngine.init(HYApplication.instance);
                }
            } else {
                ImEngine.init(HYApplication.instance);
            }
        }
    }
}
