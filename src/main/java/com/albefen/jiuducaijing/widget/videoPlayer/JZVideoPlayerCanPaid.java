/*
 * A video player view that adds paid-video gating, a duration label, a rounded video frame and
 * watch-time reporting to the base standard player. setVideoInfo supplies the title, price, pay
 * flag and bought flag. Tapping start or the thumbnail of a paid, unbought video asks
 * VideoPayManager whether it was bought, then either passes the returned URL to the UrlListener or
 * shows a pay prompt whose confirm dialog requests payment. Completion, auto-completion and
 * releaseVideosIfIdle each report watch time through the same lazily created manager, and
 * isNotCompleted records whether a completion callback has run. Going fullscreen builds a second
 * instance of this class and moves the texture view into it.
 */
package com.albefen.jiuducaijing.widget.videoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.IsPayBean;
import com.albefen.jiuducaijing.bean.VideoPayBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.TipDialog;
import com.albefen.jiuducaijing.widget.RoundedViewGroup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Constructor;

public class JZVideoPlayerCanPaid extends JZVideoPlayerStandard {
    /**
     * Cleared by either completion callback; releaseVideosIfIdle reports a zero watch time only
     * while it is still true.
     */
    public boolean isNotCompleted = true;
    /**
     * The pay and bought flags are string codes compared with "1" and "0"; any other value, null
     * included, leaves the video ungated.
     */
    private String isPayVideo;
    private String price; //单位:钻石
    private String videoId;
    private String videoTitle;
    private String isBought;
    private Context context;
    /**
     * Created on first use and dropped when the view detaches, so a later use builds a new one.
     */
    private VideoPayManager payManager;
    private TipDialog payDialog;
    private UrlListener urlListener;
    private RoundedImageView thumbMask;
    private TextView timeText;
    private View payLayout;
    private TextView payTipText;
    private TextView payButton;

    public JZVideoPlayerCanPaid(Context context) {
        super(context);
    }

    public JZVideoPlayerCanPaid(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_can_paid;
    }

    @Override
    public void init(Context context) {
        // Kept because the pay manager and the dialog are built from it.
        this.context = context;
        super.init(context);
        ((RoundedViewGroup) textureViewContainer).setRadio(ScreenUtils.dpToPx(this.context, 5f));
        // These ids belong to the layout returned by getLayoutId.
        timeText = (TextView) findViewById(R.id.tv_video_time);
        thumbMask = (RoundedImageView) findViewById(R.id.thumb_mask);
        payLayout = findViewById(R.id.pay_layout);
        payTipText = (TextView) findViewById(R.id.pay_tip_tv);
        payButton = (TextView) findViewById(R.id.pay_buy_tv);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            // A paid video not yet bought goes through the server check instead of the base start
            // handling; every other case keeps the base behaviour.
            if ("1".equals(isPayVideo) && "0".equals(isBought)) {
                checkPaymentThenPlay();
            } else {
                super.onClick(v);
            }
        } else if (id == R.id.thumb) {
            // A thumbnail tap is gated the same way as the start button.
            if ("1".equals(isPayVideo) && "0".equals(isBought)) {
                checkPaymentThenPlay();
            } else {
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    public void checkPaymentThenPlay() {
        if (payManager == null) payManager = new VideoPayManager(context);

        payManager.checkPay(videoId, new VideoPayManager.CheckPayListener() {
            @Override
            public void onPaid(IsPayBean data) {
                // The server's value replaces the local flag, so once it reads "1" later taps skip
                // the check.
                isBought = data.getIsBuy();
                if ("1".equals(isBought)) {
                    // Playback is left to the listener, which gets the server URL; with no
                    // listener set, nothing plays.
                    if (urlListener != null) urlListener.onUrlReady(data.getServerUrl());
                } else {
                    showPayPrompt();
                }
            }

            @Override
            public void onUnpaid() {
                ToastUtils.showToast("获取视频信息失败,请稍后再试");
            }

            @Override
            public void onCheckError() {
            }
        });
    }

    private void showPayPrompt() {
        // isBought now holds the server's value. Anything other than "0" goes to startVideo() instead of
        // the prompt.
        if ("1".equals(isPayVideo) && "0".equals(isBought)) {
            // The start button is swapped for the pay layout.
            startButton.setVisibility(View.INVISIBLE);
            payLayout.setVisibility(View.VISIBLE);
            // Payment starts only after clicking payButton and then confirming in the dialog.
            payButton.setOnClickListener(view -> {
                // A new dialog is built on each tap and replaces the one held in the field.
                payDialog = new TipDialog(context, "使用钻石支付!", "观看需要支付" + price + "钻石");
                payDialog.setLeftButton("取消", () -> payDialog.dismiss());
                payDialog.setRightButton("确认支付", () -> {
                    payDialog.setProgressVisible(true);
                    if (videoId == null || payManager == null) return;
                    // The listener is set on the shared manager just before the request, so it
                    // receives the result of this requestSecret call.
                    payManager.setListener(new VideoPayManager.PayListener() {
                        @Override
                        public void onPaySuccess(VideoPayBean data) {
                            payDialog.setProgressVisible(false);
                            payLayout.setVisibility(View.INVISIBLE);
                            if (urlListener != null) {
                                String url = data.getVideoUrl();
                                urlListener.onUrlReady(url);
                            }
                            // Marking the video bought here lets later taps bypass the server
                            // check.
                            isBought = "1";
                            payDialog.dismiss();
                            ToastUtils.showToast("您已成功购买:" + videoTitle);
                        }

                        @Override
                        public void onPayFailed(String msg) {
                            // Failure and error only close the dialog; the pay layout stays
                            // visible for another try.
                            payDialog.setProgressVisible(false);
                            payDialog.dismiss();
                        }

                        @Override
                        public void onPayError() {
                            payDialog.setProgressVisible(false);
                            payDialog.dismiss();
                        }
                    });
                    payManager.requestSecret(videoId);
                });
                payDialog.show();
            });
        } else {
            startVideo();
        }
    }

    /**
     * 设置视频支付相关信息
     *
     * @param videoTitle 视频标题
     * @param isPayVideo 是否付费视频
     * @param price      视频价格
     * @param isBought   是否已购买
     * @param videoId    视频Id
     * @param category   分类
     * @param videoTime  视频时长
     */
    public void setVideoInfo(String videoTitle, String isPayVideo, String price, String isBought, String videoId, String category, String videoTime) {
        this.videoTitle = videoTitle;
        this.isPayVideo = isPayVideo;
        this.price = price;
        this.isBought = isBought;
        this.videoId = videoId;

        // Labels change only when the pay button exists and a price is given; the tip text also
        // needs a category.
        if (payButton != null && price != null) {
            payButton.setText(price + "钻购买");
            if (category != null)
                payTipText.setText(category + "付费视频,观看请点击购买");
        }

        if (videoTime != null) {
            timeText.setVisibility(VISIBLE);
            timeText.setText(videoTime);
        } else {
            timeText.setVisibility(GONE);
        }

        // Each call resets the view to the start state and hides any pay prompt left from a
        // previous video.
        payLayout.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending requests are cancelled through the manager, which is then dropped; the next use
        // creates a new one.
        if (payManager != null) {
            payManager.cancelAll();
            payManager = null;
        }
    }

    /**
     * Shows or hides the title bar text of this (normal screen) player.
     */
    public void setNormalHaveTitle(boolean haveTitle) {
        titleTextView.setVisibility(haveTitle ? VISIBLE : INVISIBLE);
    }

    /**
     * Without a listener, neither a bought check nor a successful payment starts playback.
     */
    public void setListener(UrlListener listener) {
        urlListener = listener;
    }

    @Override
    public void startWindowFullscreen() {
        Log.i("JiaoZiVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());

        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);

        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // A fullscreen player left from before is removed, so only one view carries the fullscreen
        // id.
        View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        // The shared texture view leaves this player here and is added to the new one by
        // addTextureView.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            // Reflection uses the runtime class's constructor that takes only a Context; if there
            // is none, the exception is caught and printed below.
            Constructor<? extends JZVideoPlayerCanPaid> constructor = getClass().getConstructor(Context.class);
            JZVideoPlayerCanPaid jzVideoPlayerStandard = constructor.newInstance(getContext());
            // Only videoId is copied to the new player; its title, price and pay flags stay unset.
            jzVideoPlayerStandard.videoId = videoId;
            jzVideoPlayerStandard.setId(R.id.jz_fullscreen_id);
            vp.addView(jzVideoPlayerStandard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((RoundedViewGroup) jzVideoPlayerStandard.textureViewContainer).setRadio(0);
            jzVideoPlayerStandard.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            // The copy takes over the data source, URL index and current state and becomes the
            // second-floor player, while this one returns to its normal state.
            jzVideoPlayerStandard.setUp(dataSourceObjects, currentUrlMapIndex, SCREEN_WINDOW_FULLSCREEN, objects);
            jzVideoPlayerStandard.setState(currentState);
            jzVideoPlayerStandard.addTextureView();
            JZVideoPlayerManager.setSecondFloor(jzVideoPlayerStandard);
            onStateNormal();
            jzVideoPlayerStandard.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzVideoPlayerStandard.startProgressTimer();
            // Records the switch time that releaseVideosIfIdle compares against.
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAllControlsVisiblity(int container, int start, int bottomProgress, int currentTimeTextView, int videoPlayer, int totalTimeTextView, int progress) {
        // The back button shows only in fullscreen.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        topContainer.setVisibility(container);
        bottomContainer.setVisibility(start);
        // Every call gives the bottom bar a translucent grey background.
        bottomContainer.setBackgroundColor(Color.argb(0xaa, 0xaa, 0xaa, 0xaa));
        startButton.setVisibility(bottomProgress);
        loadingProgressBar.setVisibility(currentTimeTextView);
        thumbImageView.setVisibility(videoPlayer);
        // The thumbnail mask and the duration label follow the thumbnail's visibility, so they
        // show and hide together.
        thumbMask.setVisibility(videoPlayer);
        timeText.setVisibility(videoPlayer);
        bottomProgressBar.setVisibility(totalTimeTextView);
        mRetryLayout.setVisibility(progress);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void onAutoCompletion() {
        // Cleared first, so a later releaseVideosIfIdle does not report a second watch time of
        // zero.
        isNotCompleted = false;
        cancelDismissControlViewTimer();
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();
        // Leaves fullscreen or tiny mode before the media player is released.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN ||
                currentScreen == SCREEN_WINDOW_TINY) {
            backPress();
        }
        JZMediaManager.instance().releaseMediaPlayer();

        if (payManager == null) payManager = new VideoPayManager(context);
        Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 播放结束");
        // A finished video is reported as watched for its full duration, and the progress saved
        // for its URL is reset to 0.
        payManager.reportWatchTime(videoId, getDuration(), getDuration());
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0L);
    }

    @Override
    public void onCompletion() {
        isNotCompleted = false;
        Log.i("JiaoZiVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        // Only in states 3 (playing) or 5 (paused) is the current position reported before release.
        if (currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE) {
            // The position is read before onStateNormal and the teardown below run.
            long pos = getCurrentPositionWhenPlaying();
            if (payManager == null) payManager = new VideoPayManager(context);
            Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 播放中离开页面");
            payManager.reportWatchTime(videoId, pos, getDuration());
            // The progress is saved under the current data source URL.
            JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), pos);
        }
        cancelProgressTimer();
        onStateNormal();
        // From here on, shared media state is torn down: texture view, video size, audio focus,
        // the keep-screen-on flag, fullscreen layout, orientation, surfaces and the clarity popup.
        textureViewContainer.removeView(JZMediaManager.textureView);
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;

        ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        clearFullscreenLayout();
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        // The null checks cover a player that never created a surface.
        if (JZMediaManager.surface != null) JZMediaManager.surface.release();
        if (JZMediaManager.savedSurfaceTexture != null) JZMediaManager.savedSurfaceTexture.release();
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
        cancelDismissControlViewTimer();
        if (clarityPopWindow != null) clarityPopWindow.dismiss();
    }

    public void releaseVideosIfIdle() {
        // Does nothing within 300 ms of switching to fullscreen, when CLICK_QUIT_FULLSCREEN_TIME was last set.
        if (System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME > 300) {
            Log.d("JiaoZiVideoPlayer", "releaseAllVideos");
            JZVideoPlayerManager.completeAll();
            // Reached only if neither onAutoCompletion() nor onCompletion() has run. It reports 0 watched out of 0.
            if (isNotCompleted) {
                if (payManager == null) payManager = new VideoPayManager(context);
                Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 未播放就离开页面");
                payManager.reportWatchTime(videoId, 0L, 0L);
            }

            JZMediaManager.instance().positionInList = -1;
            JZMediaManager.instance().releaseMediaPlayer();
        }
    }

    /**
     * Receives the playable URL from either the purchase check or a successful payment; starting
     * playback is up to the implementer.
     */
    public interface UrlListener {
        void onUrlReady(String url);
    }
}
