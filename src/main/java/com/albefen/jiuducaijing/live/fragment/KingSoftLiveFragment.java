/*
 * Runs one live room's video screen with a KSY texture-view player, driven by a LiveMainPresenter
 * through the LiveDetailView callbacks. Room fields come from the arguments bundle.
 * checkRoomAccess then shows the not-started image, shows the password panel, or asks the
 * presenter for room detail. The presenter answers in showLiveDetail, which picks a preview, lock
 * or timed path and calls setFetchMode to request a stream URL. showMessage receives that URL and
 * either starts the player or reloads it, depending on fetchMode. Player errors, network changes
 * and RxBus events all loop back into the same stream request, and retryCount caps the reconnect
 * loop.
 */
package com.albefen.jiuducaijing.live.fragment;

import rx.android.schedulers.AndroidSchedulers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscription;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.bean.LockItem;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.adapter.LockItemAdapter;
import com.albefen.jiuducaijing.live.player.PlayerEventListener;
import com.albefen.jiuducaijing.live.presenter.LiveMainPresenter;
import com.albefen.jiuducaijing.live.view.LiveDetailView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.SpaceItemDecoration;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Each LiveDetailView method here is a presenter callback that feeds the room flow. Every
 * presenter call casts the inherited presenter to LiveMainPresenter, so createLivePresenter must
 * return that type.
 */
public class KingSoftLiveFragment extends BaseMvpFragment implements LiveDetailView {
    @BindView(R.id.gsVideoView)
    KSYTextureView mVideoPlayer;
    @BindView(R.id.img_fullScreen)
    ImageView mFullScreenImg;
    @BindView(R.id.live_name)
    TextView liveName;
    @BindView(R.id.live_progressBar)
    ProgressBar mLivePb;
    @BindView(R.id.player_preview_img)
    ImageView playerPreviedImg;
    @BindView(R.id.loading_3)
    LinearLayout mLoadingLl;
    @BindView(R.id.tv_live_audience)
    TextView tvLiveAudience;
    @BindView(R.id.tv_live_attention)
    TextView tvAttention;
    @BindView(R.id.et_livelock_sure)
    TextView etLivelockSure;
    @BindView(R.id.et_livelock_text)
    EditText etLivelockText;
    @BindView(R.id.ll_livelock)
    LinearLayout llLivelock;
    @BindView(R.id.iv_live_video_gift)
    ImageView ivLiveGift;
    @BindView(R.id.buffering_img)
    ImageView mBufferingImg;
    @BindView(R.id.live_suspension)
    RelativeLayout liveSuspension;
    @BindView(R.id.live_lock)
    LinearLayout mLockLl;
    /**
     * A second ButterKnife binding made in onCreateView on the view the base class inflates; it is
     * released in onDestroyView.
     */
    Unbinder unbinder2;
    /**
     * Built once in createPlayerListener and registered for every player event in configurePlayer.
     * It must exist before that registration, or null listeners would be set.
     */
    private PlayerEventListener playerListener;
    /**
     * Recorded when the player is prepared; onVideoSizeChange ignores size events until both this
     * and videoHeight are above zero.
     */
    private int videoWidth = 0;// 视频宽
    private int videoHeight = 0;// 视频高
    private AlertDialogBuilder wifiWarningDialog;
    private AlertDialogBuilder networkErrorDialog;
    private AlertDialogBuilder connectFailDialog;
    private RxSubscriber<Long> countdownSubscriber;
    private RxSubscriber<Long> timedActionSubscriber;
    private AlertDialogBuilder vipPurchaseDialog;
    private AlertDialogBuilder previewTipDialog;
    private Bundle roomBundle;
    private Dialog giftDialog;
    /**
     * Makes startPlayback create the listener and configure the player only once per fragment
     * instance.
     */
    private boolean playerConfigured;
    /**
     * Counts reconnect attempts against the limit of 10. It is reset to 0 every time showMessage
     * receives a URL.
     */
    int retryCount = 0;
    private String roomImageUrl = "";
    private String urlRoomId = "";
    private String roomId = "";
    private String roomStatus = "";
    private String focusState;
    private LockItemAdapter lockAdapter;
    private RecyclerView lockRecyclerView;
    private Dialog rewardDialog;
    private String playUrl;
    private String roomLocked = "";
    /**
     * Set true on the first rendered frame and false by stopIfPlaying, so stopIfPlaying only stops
     * a player that has shown video.
     */
    boolean rendering = false;
    private boolean spareFlag;
    /**
     * Index into lockAdapter's data of the selected gift. The single-select click handler clears
     * this index before moving it, and both dialog buttons reset it to 0.
     */
    private int selectedLockIndex = 0;
    /**
     * Periodic reconnect timer; scheduleReconnect starts a new one only when this is null or
     * already unsubscribed, so at most one runs at a time.
     */
    private Subscription reconnectSubscription;
    private String roomPassword = "";
    /**
     * Tells showMessage what to do with the next URL: start playback on FIRST_GET, or reload in
     * place on RECONNECTION_GET. While it is still null, the switch in showMessage throws, and the
     * catch there swallows the exception.
     */
    private FetchMode fetchMode;
    private AlertDialogBuilder spareDialog;
    private static final String BUSY_ROOM_TIP = "直播间过于火爆，为了更好的直播体验已参与私信的用户可优先观看，您可以先体验";
    private static final String MESSAGE_TITLE = "消息提示";
    private static final String VIP_TIME_TIP = "您好，现在是老师VIP直播时间购买该课程可继续观看";
    private static final String NO_WIFI_TIP = "检查到当前未连接WIFI，是否继续观看？";
    private static final String PERMISSION_TIP = "为了更好的观看体验，请开启系统权限";
    /**
     * Set by onPlayStopped and consumed in onResume, which then re-runs checkRoomAccess once and
     * clears it.
     */
    boolean pendingReload = false;
    /**
     * Static, so it is shared by every instance. onStop sets it false when the whole app has left
     * the foreground, and onResume uses it to tell a return from background apart from a normal
     * resume.
     */
    public static boolean inForeground = true;
    private boolean fullScreen;
    /**
     * Gates only the full-screen button. The back button still calls toggleFullScreen to leave
     * full screen whatever this holds.
     */
    private boolean fullScreenEnabled = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_jinshan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLivePresenter();
    }

    /**
     * Overridable factory; the returned presenter receives this fragment as its view and the host
     * activity.
     */
    protected LiveMainPresenter createLivePresenter() {
        return new LiveMainPresenter(this, activity);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // The bundle is kept for loadRoomInfo. When "isFocus" is missing, focusState is null,
        // which is not "0", so the attention button stays hidden.
        roomBundle = bundle;
        focusState = bundle.getString("isFocus", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields on the view returned by the base class; the fields are
        // unusable before this line runs.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Codes 1002, 1004 and 1005 route to onRoomUnlocked, onPlayStopped and onRoomReloaded on
        // the main thread; the Boolean payload is ignored.
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1002, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean unlocked) {
                        onRoomUnlocked();
                    }
                }));
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1004, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isOpen) {
                        onPlayStopped();
                    }
                }));
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1005, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean reloaded) {
                        onRoomReloaded();
                    }
                }));
        // 刷新关注状态
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1009, HashMap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HashMap>() {
                    @Override
                    public void onNext(HashMap map) {
                        // Any non-empty map marks the room as followed ("1") and an empty one as
                        // not followed ("0"). For example, onLiveEnd posts a one-entry map, so
                        // focusState becomes "1" and the attention button hides.
                        if (map.size() > 0) {
                            focusState = "1";
                        } else {
                            focusState = "0";
                        }
                        updateAttentionVisibility("0".equals(focusState));
                    }
                }));
        // 刷新观看人数
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1008, String.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String count) {
                        // Writes the posted string straight into the audience counter with no
                        // formatting.
                        tvLiveAudience.setText(count);
                    }
                }));
        // 密码键监听
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1228, String.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String pwd) {
                        // A new password event re-locks the room with that password: it hides
                        // loading, shows an empty password panel and stops the player if a frame
                        // had rendered.
                        roomLocked = "0";
                        roomPassword = pwd;
                        mLoadingLl.setVisibility(View.GONE);
                        llLivelock.setVisibility(View.VISIBLE);
                        etLivelockText.setText("");
                        stopIfPlaying();
                    }
                }));
        // dismissLoading here does one-time view setup (progress drawable, keyboard observer, gift
        // dialog, hint), which must happen before loadRoomInfo can trigger playback.
        dismissLoading();
        loadRoomInfo();
    }

    /**
     * Swaps in a new room's bundle and re-runs the whole load. The password button's click
     * listener is replaced, not added a second time.
     */
    public void updateRoomBundle(Bundle bundle){
        roomBundle = bundle;
        loadRoomInfo();
    }


    private void loadRoomInfo() {
        // When the bundle is null, the fields keep their previous values; otherwise all six are
        // overwritten, and a missing key yields null.
        if (roomBundle != null) {
            roomImageUrl = roomBundle.getString("roomimage");
            urlRoomId = roomBundle.getString("url_roomid");
            roomId = roomBundle.getString("roomid");
            roomStatus = roomBundle.getString("status");
            roomLocked = roomBundle.getString("roomIsLock");
            roomPassword = roomBundle.getString("roomPwd");
        }
        // The cover image is loaded only for a non-empty URL when status is not 2; status 2 gets
        // its own image in checkRoomAccess. Integer.valueOf needs roomStatus to be a numeric
        // string.
        if (!TextUtils.isEmpty(roomImageUrl) && 2 != Integer.valueOf(roomStatus)) {
            Picasso.with(getActivity()).load(roomImageUrl)
                    .transform(new ViewWidthTransformation(playerPreviedImg)).into(playerPreviedImg);
        }
        liveName.setText(roomBundle.getString("roomTitle"));

        /** 根据房间开放状态以及是否结束来决定播放状态 **/
        checkRoomAccess(roomId);

        // Empty trimmed input only shows a toast. A trimmed match against roomPassword requests
        // room detail and hides the panel. For example, with password "1234", the input " 1234 "
        // passes.
        etLivelockSure.setOnClickListener(v -> {
            if (etLivelockText.getText().toString().trim().length() < 1) {
                ToastUtils.showToast("请输入密码");
            } else {
                // The password comparison happens only on the client, against the value taken from
                // the bundle or from the last password event.
                if (roomPassword.equals(etLivelockText.getText().toString().trim())) {
                    ((LiveMainPresenter) presenter).loadLiveMain(roomId);
                    llLivelock.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast("密码错误，请重新输入");
                }
            }

        });
    }

    /**
     * The annotation lists view ids as literal numbers while the switch compares against R.id
     * constants. A click runs a branch only when the clicked view's id equals one of those
     * constants.
     */
    @OnClick({2131297612, 2131297613, 2131297325, 2131297615, 2131297565, 2131297617, 2131296335, 2131297422,
            2131298904})
    public void onCLick(View view) {
        switch (view.getId()) {
            // Tapping the root shows the suspension overlay, and tapping the overlay hides it
            // again.
            case R.id.ROOT:
                liveSuspension.setVisibility(View.VISIBLE);
                break;
            case R.id.live_suspension:
                liveSuspension.setVisibility(View.GONE);
                break;
            case R.id.img_fullScreen:
                /** 全屏 **/
                if (fullScreenEnabled) {
                    toggleFullScreen();
                }
                break;
            // In full screen, back only leaves full screen; otherwise it closes the host activity.
            case R.id.live_back:
                if (fullScreen) {
                    toggleFullScreen();
                } else {
                    getActivity().finish();
                }
                break;
            // Share and full-screen calls cast the host to HyLiveActivity, so this fragment only
            // works inside that activity.
            case R.id.live_share:
                /** 分享 **/
                ((HyLiveActivity) getActivity()).openShare();
                break;
            // Attention taps go to the presenter's checkAccess with the room id; the focus state
            // itself is updated later by the 1009 event.
            case R.id.tv_live_attention:
                ((LiveMainPresenter) presenter).checkAccess(roomId);
                break;
            case R.id.live_reward_teacher:
                showRewardDialog();
                break;
            case R.id.iv_live_video_gift:
                if (giftDialog != null) {
                    giftDialog.show();
                }
                break;
            default:
                break;
        }
    }

    public void setFullScreenEnabled(boolean enabled) {
        this.fullScreenEnabled = enabled;
    }

    /**
     * Flips the flag, then tells the activity, swaps the icon and shows the gift icon only in full
     * screen. Leaving full screen also closes an open gift dialog. Code 1226 is posted with the
     * inverse of the new state, and the attention button is refreshed last because its visibility
     * depends on fullScreen.
     */
    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        ((HyLiveActivity) getActivity()).setFullScreen(fullScreen);
        mFullScreenImg.setImageDrawable(getResources()
                .getDrawable(fullScreen ? R.mipmap.live_gbqp : R.mipmap.live_qp));
        if (fullScreen) {
            ivLiveGift.setVisibility(View.VISIBLE);
            RxBus.getInstance().postWithCode(1226, Boolean.valueOf(false));
        } else {
            ivLiveGift.setVisibility(View.INVISIBLE);
            if (giftDialog != null && giftDialog.isShowing()) {
                giftDialog.dismiss();
            }
            RxBus.getInstance().postWithCode(1226, Boolean.valueOf(true));
        }
        updateAttentionVisibility("0".equals(focusState));
    }

    /**
     * In portrait the attention button is always gone; in full screen it follows shouldShow.
     */
    private void updateAttentionVisibility(boolean shouldShow) {
        if (!fullScreen) {
            tvAttention.setVisibility(View.GONE);
            return;
        }
        tvAttention.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissLoading() {
        // The condition is API level 23 and up, where the progress bar gets the loading_2
        // indeterminate drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Drawable drawable = getResources().getDrawable(R.drawable.loading_2);
            mLivePb.setIndeterminateDrawable(drawable);
        }
        // 监听键盘关闭全屏按钮
        KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {

            @Override
            public void onKeyboardShown(int i) {
                // While the keyboard is open outside full screen, the full-screen button is
                // disabled; hiding the keyboard enables it again. In full screen both callbacks
                // leave the button untouched.
                if (!fullScreen && mFullScreenImg != null) {
                    mFullScreenImg.setClickable(false);
                }
            }

            @Override
            public void onKeyboardHidden(int i) {
                if (!fullScreen && mFullScreenImg != null) {
                    mFullScreenImg.setClickable(true);
                }
            }
        });
        // Starts clickable; lockPlayback and the keyboard callback are what switch it off.
        mFullScreenImg.setClickable(true);
        // 礼物引入进来
        GiftDialogHelper helper = GiftDialogHelper.getInstance();
        // giftDialog is created here and shown by the gift icon click, which null-checks it.
        giftDialog = helper.createDialog(context, 5);
        // Each amount string posted under code 1012 is passed to the same helper that built
        // giftDialog.
        RxBus.getInstance().toObservableWithCode(1012, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String money) {
                        helper.setMoney(money);
                    }
                });

        // 修改输入密码字体大小
        SpannableString msp = new SpannableString("输入密码");
        // Hint size in dip, since the span below is built with its dip flag set to true.
        int accessCode = 12;
        // 设置新的文字大小，参数值为dip
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(accessCode, true);
        // 包括0但是不包括msp.length()
        msp.setSpan(ass, 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置hint
        etLivelockText.setHint(new SpannedString(msp));
    }

    /**
     * Presenter callback that immediately requests the stream URL for urlRoomId; the URL comes
     * back through showMessage.
     */
    @Override
    public void hideLoading() {
        ((LiveMainPresenter) presenter).loadStream(urlRoomId);
    }


    /**
     * Counts down from the parsed value and calls lockPlayback when the countdown completes;
     * onNext ticks are ignored. A non-numeric string makes Long.valueOf throw.
     */
    private void startLockCountdown(String millis) {
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        } else {
            countdownSubscriber = new RxSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                }

                @Override
                public void onCompleted() {
                    lockPlayback();
                }
            };
        }
        // Registered through addSubscription alongside the fragment's other subscriptions.
        addSubscription(CountdownTimer.countdown(Long.valueOf(millis), countdownSubscriber));
    }

    private void showPreviewTipDialog(String millis) {
        if (previewTipDialog == null) {
            // Built only once, so the minutes text is fixed by the first call. The minutes are the
            // value divided by 60 with integer division: "900" gives 15 and "90" gives 1. The
            // button's click handler is empty.
            previewTipDialog = new AlertDialogBuilder(getActivity()).create().setTitle(MESSAGE_TITLE)
                    .setMessage(
                            BUSY_ROOM_TIP + Long.parseLong(millis) / 60 + "分钟。")
                    .setPositiveButton("我知道了", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                        }
                    });
        }
        previewTipDialog.show();
    }

    @Override
    public void showLiveDetail(LiveMainBean.ResultBean resultBean) {
        switch (resultBean.getType()) {
            case "1":
            case "4":
            case "2":
            case "5":
            case "7":
                String type = resultBean.getApprenticeType();
                String lockFlag = resultBean.getLockflag();
                String isWatch = resultBean.getIsWatch();
                // apprenticeType and lockexperiencetime are dereferenced directly, so the
                // presenter must supply non-null values for these types.
                if (type.equals("-1") && "1".equals(lockFlag)) {
                    /** 授权试看 **/
                    if ("1".equals(isWatch)) {
                        lockPlayback();
                    } else {
                        setFetchMode(FetchMode.FIRST_GET);
                        String lockexperiencetime = resultBean.getLockexperiencetime();
                        if (!lockexperiencetime.equals("-1")) {
                            startLockCountdown(lockexperiencetime);
                            showPreviewTipDialog(lockexperiencetime);
                        }
                    }
                } else {
                    setFetchMode(FetchMode.FIRST_GET);
                }
                // Types 5 and 2 also arm a timed action. Type 5 passes timestamp together with
                // playtime, and type 2 passes timestamp alone; scheduleAutoAction decides what
                // happens when the timer ends.
                if (resultBean.getType().equals("5") || resultBean.getType().equals("2")) {
                    /** 需要根据课程类型确定播放权限 **/
                    scheduleAutoAction(resultBean, resultBean.getType().equals("5") ? resultBean
                            .getTimestamp() + resultBean.getPlaytime() : resultBean.getTimestamp());
                }
                break;
            case "3":
                /** vip **/
                new AlertDialogBuilder(getActivity()).create().setTitle(MESSAGE_TITLE)
                        .setMessage(VIP_TIME_TIP)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The VIP page gets urlRoomId as "roomid" plus this result's course id.
                        // The player is released after finish so it does not keep playing while
                        // the activity closes.
                        Intent intent = new Intent(getActivity(), HYVipDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", urlRoomId);
                        bundle.putString("courseId", resultBean.getCourseId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        getActivity().finish();
                        releasePlayer();
                    }
                }).show();
                break;
            case "6":
                setFetchMode(FetchMode.FIRST_GET);
                scheduleAutoAction(resultBean, resultBean.getTimestamp());
                break;
        }
    }

    /**
     * Every call both sets the mode and issues a new stream request, so each showLiveDetail branch
     * that calls it triggers one fetch.
     */
    private void setFetchMode(FetchMode fetchMode1) {
        fetchMode = fetchMode1;
        ((LiveMainPresenter) presenter).loadStream(urlRoomId);
    }

    /**
     * Replaces any running timed action, so only the latest schedule fires. The timestamp string
     * is parsed with Long.valueOf and must be numeric.
     */
    private void scheduleAutoAction(final LiveMainBean.ResultBean result, String timestamp) {
        if (timedActionSubscriber != null && !timedActionSubscriber.isUnsubscribed()) {
            timedActionSubscriber.unsubscribe();
        }
        timedActionSubscriber = new RxSubscriber<Long>() {

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onCompleted() {
                // When the timer ends, types 5 and 6 reload room detail, which runs showLiveDetail
                // again and can re-arm the timer; type 2 shows the VIP purchase dialog.
                if (result.getType().equals("5") || result.getType().equals("6")) {
                    ((LiveMainPresenter) presenter).loadLiveMain(roomId);
                } else if (result.getType().equals("2")) {
                    showVipPurchaseDialog(result.getCourseId());
                }
            }
        };
        addSubscription(CountdownTimer.countdown(Long.valueOf(timestamp), timedActionSubscriber));

    }

    /**
     * Stops a rendering player, covers it with the lock layer, disables full screen and offers the
     * reward dialog. onRoomUnlocked and onRoomReloaded undo the layer and the button state.
     */
    private void lockPlayback() {
        stopIfPlaying();
        if (mLockLl != null) {
            mLockLl.setVisibility(View.VISIBLE);
        }
        mFullScreenImg.setClickable(false);
        showRewardDialog();
    }

    /**
     * The parameter shadows the urlRoomId field; every caller passes roomId, and that value goes
     * to loadLiveMain.
     */
    private void checkRoomAccess(String urlRoomId) {
        // Status "2" shows the not-live image, falling back to the default avatar mipmap if
        // loading fails, and requests nothing from the presenter.
        if ("2".equals(roomStatus)) {
            /** 未开播 **/
            mLoadingLl.setVisibility(View.GONE);
            playerPreviedImg.setVisibility(View.GONE);
            mBufferingImg.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(R.mipmap.not_live)
                    .transform(new ViewWidthTransformation(mBufferingImg))
                    .error(R.mipmap.morentx).into(mBufferingImg);

        } else {
            // roomLocked "0" shows the password panel; "1" requests room detail. Any other value
            // leaves the screen unchanged.
            if (roomLocked.equals("0")) {
                mLoadingLl.setVisibility(View.GONE);
                llLivelock.setVisibility(View.VISIBLE);
            } else if (roomLocked.equals("1")) {
                ((LiveMainPresenter) presenter).loadLiveMain(urlRoomId);
            }
        }
    }

    /**
     * Handles code 1002 and has the same body as onRoomReloaded: clear the lock layer and re-run
     * the access check from the start.
     */
    public void onRoomUnlocked() {
        mLockLl.setVisibility(View.GONE);
        mFullScreenImg.setClickable(true);
        checkRoomAccess(roomId);
    }

    public void onRoomReloaded() {
        mLockLl.setVisibility(View.GONE);
        mFullScreenImg.setClickable(true);
        checkRoomAccess(roomId);
    }

    /**
     * The listener must be created before configurePlayer, because configurePlayer registers
     * playerListener on the player. The Wi-Fi check runs on every call, not just the first.
     */
    public void startPlayback() {
        if (!playerConfigured) {
            playerConfigured = true;
            createPlayerListener();
            configurePlayer();
        }
        checkWifiAndPlay();
    }

    /**
     * In the call paths shown, preparePlayer is reached only through checkWifiAndPlay after
     * startPlayback has set the flag, so the guard does not fire there.
     */
    private void preparePlayer() {
        if (!playerConfigured) startPlayback();
        // 设置视频URL
        try {
            // softReset clears the previous source so setDataSource can take the new URL. If
            // setDataSource throws IOException, it is only printed and prepareAsync still runs.
            // The prepared event then starts playback.
            mVideoPlayer.softReset();
            mVideoPlayer.setDataSource(playUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 异步准备播放器
        mVideoPlayer.prepareAsync();
    }

    /**
     * 配置mVideoView播放参数
     */
    private void configurePlayer() {
        // 设置保持屏幕常亮
        mVideoPlayer.setKeepScreenOn(true);

        // 设置最大AV同步缓存时长
        mVideoPlayer.setBufferTimeMax(5);

        // 设置超时时间
        mVideoPlayer.setTimeout(5, 30);

        // 设置buffer size
        mVideoPlayer.setBufferSize(30);

        // 设置硬解码
        mVideoPlayer.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);

        // 视频渲染Scaling模式
        mVideoPlayer.setVideoScalingMode(0);

        // 音量流为Music
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 播放时保持屏幕常亮
        mVideoPlayer.setScreenOnWhilePlaying(true);

        // The settings above run once per instance, before the first prepare. All six player
        // events go to the one PlayerEventListener, whose callback below sorts them.
        mVideoPlayer.setOnCompletionListener(playerListener);
        mVideoPlayer.setOnPreparedListener(playerListener);
        mVideoPlayer.setOnInfoListener(playerListener);
        mVideoPlayer.setOnVideoSizeChangedListener(playerListener);
        mVideoPlayer.setOnErrorListener(playerListener);
        mVideoPlayer.setOnSeekCompleteListener(playerListener);
    }


    private void createPlayerListener() {
        playerListener = new PlayerEventListener().setCallback(new PlayerEventListener.PlayerCallback() {
            @Override
            public void onStateChanged(int what) {
                switch (what) {
                    // The first rendered frame is what marks playback as live: it sets rendering
                    // and removes the loading layer and cover image.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        /**第一帧 **/
                        rendering = true;
                        mLoadingLl.setVisibility(View.GONE);
                        playerPreviedImg.setVisibility(View.GONE);
                        break;
                    case PlayerEventListener.EVENT_PREPARED:
                        // 准备完成后开始播放
                        Log.d("KSYTextureView", "OnPrepared");
                        // The first known video size is stored here so onVideoSizeChange can
                        // detect later changes, and playback starts as soon as preparation
                        // completes.
                        videoWidth = mVideoPlayer.getVideoWidth();
                        videoHeight = mVideoPlayer.getVideoHeight();
                        mVideoPlayer.setVideoScalingMode(0);
                        mVideoPlayer.start();
                        break;
                    // Info code 40020 reloads the current playUrl in the player's accurate reload
                    // mode without a full reset.
                    case 40020:
                        // 重新加载当前播放源
                        mVideoPlayer.reload(playUrl, false, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(int what) {
                // Code -10004 schedules a reconnect while retryCount is below 10, otherwise it
                // shows the failure dialog, and in both cases it falls through to a reset and
                // re-prepare. Code -10002 only schedules, below 10. Code -1004 goes straight to
                // reset and re-prepare. An unknown error always schedules. Every other code is
                // ignored.
                switch (what) {
                    case -10004:
                        if (retryCount < 10) {
                            scheduleReconnect();
                        } else {
                            showConnectFailDialog();
                        }
                        break;
                    case -10002:
                        if (retryCount < 10) {
                            scheduleReconnect();
                        }
                        return;
                    case -1004:
                        break;
                    case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                        scheduleReconnect();
                        return;
                    default:
                        return;
                }
                // The shared recovery path: reset, set the same playUrl again, and prepare, so the
                // prepared event restarts playback.
                if (mVideoPlayer != null) {
                    mVideoPlayer.softReset();
                }
                try {
                    mVideoPlayer.setDataSource(playUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mVideoPlayer != null) {
                    // 准备播放器
                    mVideoPlayer.prepareAsync();
                }
            }

            @Override
            public void onVideoSizeChange(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
                // Size changes are ignored until the prepared event has stored a size. A new size
                // is read back from the player and switches the scaling mode from 0 to 1. For
                // example, a change from 1280x720 to 720x1280 triggers the switch.
                if (videoWidth > 0 && videoHeight > 0) {
                    if (width != videoWidth || height != videoHeight) {
                        videoWidth = iMediaPlayer.getVideoWidth();
                        videoHeight = iMediaPlayer.getVideoHeight();
                        if (mVideoPlayer != null) {
                            mVideoPlayer.setVideoScalingMode(1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLiveStart() {
        // This presenter callback only shows the network-check dialog; it does not touch the
        // player.
        showNetworkErrorDialog();

    }

    /**
     * Every 10 seconds a tick switches to reconnect mode, requests the stream if the network is
     * up, and increments retryCount. Starting from 0, the eleventh tick makes retryCount 11, which
     * is above 10, so the timer stops and the failure dialog appears. A URL arriving in
     * showMessage resets the count and cancels the timer first.
     */
    private void scheduleReconnect() {
        if (reconnectSubscription == null || reconnectSubscription.isUnsubscribed()) {
            reconnectSubscription = CountdownTimer.interval(10 * 1000, new RxSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    fetchMode = FetchMode.RECONNECTION_GET;
                    if (SystemUtils.isNetworkAvailable(context)) {
                        ((LiveMainPresenter) presenter).loadStream(urlRoomId);
                    }
                    retryCount++;
                    if (retryCount > 10) {
                        if (reconnectSubscription != null && !reconnectSubscription.isUnsubscribed()) {
                            reconnectSubscription.unsubscribe();
                        }
                        showConnectFailDialog();
                    }
                }
            });
        }
    }

    @Override
    public void onLiveEnd() {
        HashMap map = new HashMap();
        map.put("type", "concern");
        RxBus.getInstance().postWithCode(1009, map);
        ToastUtils.showToast("关注成功");

    }

    /**
     * The message is the play URL. Receiving it ends any reconnect cycle, and fetchMode then
     * decides between first start and in-place reload; an empty URL on reconnect reloads nothing.
     * Exceptions from the switch and the player are discarded.
     */
    @Override
    public void showMessage(String message) {
        retryCount = 0;
        if (reconnectSubscription != null && !reconnectSubscription.isUnsubscribed()) {
            reconnectSubscription.unsubscribe();
        }
        playUrl = message;
        try {
            switch (fetchMode) {
                case FIRST_GET:
                    startPlayback();
                    break;
                case RECONNECTION_GET:
                    if (!TextUtils.isEmpty(playUrl)) {
                        mVideoPlayer.reload(message, false);
                    }
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Stops without checking rendering and leaves that flag as it was. It marks pendingReload so
     * the next onResume re-runs checkRoomAccess.
     */
    public void onPlayStopped() {
        try {
            if (mVideoPlayer != null) {
                mVideoPlayer.stop();
                pendingReload = true;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Guarded by rendering, so a player that never showed a frame is not stopped here.
     */
    private void stopIfPlaying() {
        if (mVideoPlayer != null && rendering) {
            mVideoPlayer.stop();
            rendering = false;
        }
    }

    /**
     * Dropping the reference makes later null-guarded calls skip the player. Calls without a
     * guard, such as playback restarts, expect it to still be set.
     */
    private void releasePlayer() {
        if (mVideoPlayer != null) {
            playerListener = null;
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * The player is released before super and unbinding, while the view field is still bound; the
     * reconnect timer is cancelled separately because it was not added through addSubscription.
     */
    @Override
    public void onDestroyView() {
        releasePlayer();
        super.onDestroyView();
        unbinder2.unbind();
        if (reconnectSubscription != null && !reconnectSubscription.isUnsubscribed()) {
            reconnectSubscription.unsubscribe();
        }
    }

    /**
     * When the whole app has gone to the background and the "PlayBackground" preference is true
     * (true by default), the player only switches to background mode and keeps playing. In every
     * other case, including the app staying in the foreground, it pauses first.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!SystemUtils.isAppInForeground()) {
            LogUtils.logVerbose("后台", "进入后台2");
            inForeground = false;
            //退到后台
            if (PrefsHelper.getBooleanOrDefault(getActivity(), "PlayBackground", true)) {
                // The return skips the pause below, so audio continues while the app is in the
                // background.
                if (mVideoPlayer != null) {
                    /*** 退到后台继续播放 ***/
                    mVideoPlayer.runInBackground(true);
                }
                return;
            }
        }
        if (mVideoPlayer != null) {
            /*** 暂停视频 ***/
            mVideoPlayer.pause();
            mVideoPlayer.runInBackground(true);
        }
    }

    /**
     * On return from background with the preference on, the player only returns to foreground
     * mode, and this path skips the pendingReload check. Every other resume restarts playback and
     * then handles a pending reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (inForeground) {
            LogUtils.logVerbose("后台", "一直在前台2");
        } else {
            inForeground = true;
            //进入前台
            if (PrefsHelper.getBooleanOrDefault(getActivity(), "PlayBackground", true)) {
                if (mVideoPlayer != null) {
                    /*** 恢复到前台继续播放 ***/
                    mVideoPlayer.runInForeground();
                }
                return;
            } else {
                LogUtils.logVerbose("后台", "从后台唤醒，进入前台2");
            }
        }
        if (mVideoPlayer != null) {

            // Restores foreground mode before start, matching the pause plus runInBackground pair
            // in onStop.
            mVideoPlayer.runInForeground();
            /*** 恢复视频 ***/
            mVideoPlayer.start();
        }
        if (pendingReload) {
            checkRoomAccess(roomId);
            pendingReload = false;
        }
    }

    /**
     * Cancels the lock countdown so lockPlayback cannot fire under the purchase dialog. A new
     * dialog is built on every call. Cancel closes the activity and posts code 20 with false;
     * confirm opens the VIP page like the type 3 branch.
     */
    private void showVipPurchaseDialog(String courseId) {
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
            countdownSubscriber = null;
        }
        vipPurchaseDialog = new AlertDialogBuilder(getActivity()).create().setTitle(MESSAGE_TITLE)
                .setMessage(VIP_TIME_TIP)
                .setNegativeButton("取消", view -> {
                    getActivity().finish();
                    RxBus.getInstance().postWithCode(20, false);
                }).setPositiveButton("确认", view -> {
                    Intent intent = new Intent(getActivity(), HYVipDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", urlRoomId);
                    bundle.putString("courseId", courseId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                    releasePlayer();
                });
        vipPurchaseDialog.show();
    }

    /**
     * Built once and reused. Confirm posts code 20 with false and releases the player, ending
     * playback for this screen.
     */
    private void showConnectFailDialog() {
        if (connectFailDialog == null) {
            connectFailDialog = new AlertDialogBuilder(getContext()).create().setTitle(MESSAGE_TITLE)
                    .setMessage("您好，连接服务器失败请重新尝试。").setPositiveButton("确认", view -> {
                        RxBus.getInstance().postWithCode(20, false);
                        releasePlayer();
                    });
        }
        connectFailDialog.show();
    }

    /**
     * The first call builds and shows the dialog on the UI thread from an IO-scheduled task; later
     * calls reuse the stored dialog directly.
     */
    private void showNetworkErrorDialog() {
        if (networkErrorDialog == null) {
            addSubscription(RxSchedulers.subscribeIo(() -> {
                activity.runOnUiThread(() -> {
                networkErrorDialog = new AlertDialogBuilder(getActivity()).create()
                        .setTitle(MESSAGE_TITLE).setMessage("您好，请检查您的网络是否正常。")
                        .setPositiveButton("确认", view -> {

                        });

                networkErrorDialog.show();
                });
            }));
        } else {
            networkErrorDialog.show();
        }
    }

    /**
     * The dialog and its views are built on first use and reused afterwards. It cannot be
     * dismissed by back or outside taps, only by its two buttons. Every show asks the presenter
     * for gifts, which arrive in showLockItems.
     */
    public void showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_live_lock_reward, null);
            rewardDialog.setContentView(view);
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.setCancelable(false);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.live_lock_linear);
            Button buttonRefuse = (Button) view.findViewById(R.id.reward_refuse);
            Button buttonGive = (Button) view.findViewById(R.id.live_lock_give);
            lockRecyclerView = (RecyclerView) view.findViewById(R.id.live_lock_RecyclerView);

            buttonRefuse.setOnClickListener(view1 -> {
                rewardDialog.dismiss();
                selectedLockIndex = 0;
            });
            buttonGive.setOnClickListener(view1 -> {
                rewardDialog.dismiss();
                selectedLockIndex = 0;
            });

            lockAdapter = new LockItemAdapter();
            lockAdapter.setHasStableIds(true);
            lockRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 10));
            lockRecyclerView.setAdapter(lockAdapter);
            // 单选：取消上一个选中项，选中点击项
            lockAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                lockAdapter.getData().get(selectedLockIndex).setStatus(false);
                lockAdapter.getData().get(selectedLockIndex = position).setStatus(true);
                lockAdapter.notifyDataSetChanged();
            });

            // The content width is 85% of the display width, truncated to an int. For example, a
            // 1080-pixel-wide display gives 918.
            WindowManager m = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE));
            // 获取屏幕对象
            Display d = m.getDefaultDisplay();
            // 设置属性
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
            // 居中显示
            rewardDialog.getWindow().setGravity(Gravity.CENTER);
        }
        ((LiveMainPresenter) presenter).loadLockGifts(roomId);
        // Shown before the gift list arrives, so the grid fills in when showLockItems runs.
        rewardDialog.show();
    }

    @Override
    public void showLockItems(List<LockItem> lockGifts) {
        // lockAdapter exists only after showRewardDialog built it, and gifts are requested only
        // from there. The grid uses one column per item for one or two items, otherwise three: 2
        // items give 2 columns, 5 items give 3 columns over two rows, and 0 items give 3.
        lockAdapter.setNewData(lockGifts);
        int getAdapterItemCount = lockGifts.size();
        switch (getAdapterItemCount) {
            case 1:
            case 2:
                lockRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getAdapterItemCount));
                break;
            default:
                lockRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                break;
        }
        lockAdapter.notifyDataSetChanged();

    }

    /**
     * Without Wi-Fi, preparation waits for the user. Confirm prepares the player; cancel posts
     * code 20 with false and releases it. The dialog is built once, so it keeps the callbacks it
     * was built with.
     */
    private void checkWifiAndPlay() {
        if (!SystemUtils.isWifiOn()) {
            if (wifiWarningDialog == null) {
                wifiWarningDialog = new AlertDialogBuilder(getActivity())
                        .create()
                        .setTitle(MESSAGE_TITLE)
                        .setMessage(NO_WIFI_TIP)
                        .setPositiveButton("确认", view -> {
                            preparePlayer();
                        }).setNegativeButton("取消", view -> {
                            if (getActivity() != null) {
                                RxBus.getInstance().postWithCode(20, false);
                                releasePlayer();
                            }
                        });
            }
            wifiWarningDialog.show();
        } else {
            preparePlayer();
        }
    }

    /**
     * Selects how showMessage uses a fetched URL: a fresh start through startPlayback, or a reload
     * of the running player.
     */
    public enum FetchMode {
        FIRST_GET, RECONNECTION_GET
    }

    /**
     * On API 23 and up, callbacks are registered only when the app may write system settings. On
     * API 21 and 22 they are registered directly, and below 21 nothing is registered. Every
     * callback only logs, except a link-properties change.
     */
    private void registerNetworkCallbacks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 已开启修改系统设置权限时才监听网络
                if (Settings.System.canWrite(getActivity())) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (null != connectivityManager) {
                        connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                super.onAvailable(network);
                                //可用网络
                                Log.e("HY_NET", "onAvailable");
                            }

                            @Override
                            public void onLost(Network network) {
                                super.onLost(network);
                                //失去网络
                                Log.e("HY_NET", "onLost");
                            }

                            @Override
                            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                                super.onLinkPropertiesChanged(network, linkProperties);
                                // 网络链接变化
                                Log.e("HY_NET", "onLinkPropertiesChanged");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // One second after a link change, the stream is requested
                                        // again in reconnect mode, so showMessage reloads the
                                        // running player instead of restarting it.
                                        fetchMode = FetchMode.RECONNECTION_GET;
                                        ((LiveMainPresenter) presenter).loadStream(urlRoomId);
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                                super.onCapabilitiesChanged(network, networkCapabilities);
                                //当网络连接的性能发生变化时调用
                                Log.e("HY_NET", "onCapabilitiesChanged");
                            }

                            @Override
                            public void onLosing(Network network, int maxMsToLive) {
                                super.onLosing(network, maxMsToLive);
                                //正在失去网络
                                Log.e("HY_NET", "onLosing");
                            }

                            @Override
                            public void onUnavailable() {
                                super.onUnavailable();
                                //网络不可用
                                Log.e("HY_NET", "onUnavailable");
                            }
                        });
                    }
                }
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != connectivityManager) {
                    connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            //可用网络
                            Log.e("HY_NET", "onAvailable");
                        }

                        @Override
                        public void onLost(Network network) {
                            super.onLost(network);
                            //失去网络
                            Log.e("HY_NET", "onLost");
                        }

                        @Override
                        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                            super.onLinkPropertiesChanged(network, linkProperties);
                            // 网络链接变化
                            Log.e("HY_NET", "onLinkPropertiesChanged");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The same delayed reconnect as the API 23 branch: a link
                                    // change leads to a stream request after 1000 ms, in reconnect
                                    // mode.
                                    fetchMode = FetchMode.RECONNECTION_GET;
                                    ((LiveMainPresenter) presenter).loadStream(urlRoomId);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                            super.onCapabilitiesChanged(network, networkCapabilities);
                            //当网络连接的性能发生变化时调用
                            Log.e("HY_NET", "onCapabilitiesChanged");
                        }

                        @Override
                        public void onLosing(Network network, int maxMsToLive) {
                            super.onLosing(network, maxMsToLive);
                            //正在失去网络
                            Log.e("HY_NET", "onLosing");
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            //网络不可用
                            Log.e("HY_NET", "onUnavailable");
                        }
                    });
                }
            }

        }
    }

}
