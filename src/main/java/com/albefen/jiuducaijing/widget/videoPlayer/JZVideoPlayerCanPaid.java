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

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.h;
import cn.jzvd.i;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.IsPayBean;
import com.albefen.jiuducaijing.bean.VideoPayBean;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.TipDialog;
import com.albefen.jiuducaijing.widget.RoundedViewGroup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Constructor;

/**
 * When isPayVideo is "1" and isBought is "0", start and thumb clicks first ask the server about
 * the purchase instead of playing.
 */
public class JZVideoPlayerCanPaid extends JZVideoPlayerStandard {
    /**
     * Cleared by both completion callbacks. While it is still true, releaseVideosIfIdle reports a
     * watch time of zero.
     */
    public boolean isNotCompleted = true;
    private String isPayVideo;
    private String price; //单位:钻石
    private String videoId;
    private String videoTitle;
    private String isBought;
    private Context context;
    private VideoPayManager payManager;
    private TipDialog payDialog;
    private UrlListener urlListener;
    private RoundedImageView thumbMask;
    private TextView timeText;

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
    public void c(Context context) {
        this.context = context;
        super.c(context);
        ((RoundedViewGroup) P).setRadio(ScreenUtils.dpToPx(this.context, 5f));
        timeText = (TextView) findViewById(R.id.tv_video_time);
        thumbMask = (RoundedImageView) findViewById(R.id.thumb_mask);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            // The flags are strings. Any other value, including null, falls through to normal
            // playback.
            if ("1".equals(isPayVideo) && "0".equals(isBought)) {
                checkPaymentThenPlay();
            } else {
                super.onClick(v);
            }
        } else if (id == R.id.thumb) {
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
        // Created lazily. onDetachedFromWindow cancels and drops it, so a new one is made after
        // reattach.
        if (payManager == null) payManager = new VideoPayManager(context);

        payManager.checkPay(videoId, new VideoPayManager.CheckPayListener() {
            @Override
            public void onPaid(IsPayBean data) {
                // The server answer replaces the local flag. When it is "1", the URL is only
                // handed to urlListener and nothing is played here.
                isBought = data.getIsBuy();
                if ("1".equals(isBought)) {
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
        // isBought now holds the server's value. Anything other than "0" goes to M() instead of
        // the prompt.
        if ("1".equals(isPayVideo) && "0".equals(isBought)) {
            K.setVisibility(View.INVISIBLE);
            aQ.setVisibility(View.VISIBLE);
            // Payment starts only after clicking aR and then confirming in the dialog.
            aR.setOnClickListener(view -> {
                payDialog = new TipDialog(context, "使用钻石支付!", "观看需要支付" + price + "钻石");
                payDialog.setLeftButton("取消", () -> payDialog.dismiss());
                payDialog.setRightButton("确认支付", () -> {
                    payDialog.setProgressVisible(true);
                    if (videoId == null || payManager == null) return;
                    // Set just before requestSecret so the results reach this dialog. Each confirm
                    // replaces the previous listener.
                    payManager.setListener(new VideoPayManager.PayListener() {
                        @Override
                        public void onPaySuccess(VideoPayBean data) {
                            payDialog.setProgressVisible(false);
                            aQ.setVisibility(View.INVISIBLE);
                            if (urlListener != null) {
                                String url = data.getVideoUrl();
                                urlListener.onUrlReady(url);
                            }
                            // Marked bought locally, so later start and thumb clicks skip the
                            // purchase check.
                            isBought = "1";
                            payDialog.dismiss();
                            ToastUtils.showToast("您已成功购买:" + videoTitle);
                        }

                        @Override
                        public void onPayFailed(String msg) {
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
            M();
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

        // Without a price, both labels keep their previous text. The category text also needs a
        // non-null category.
        if (aR != null && price != null) {
            aR.setText(price + "钻购买");
            if (category != null)
                aP.setText(category + "付费视频,观看请点击购买");
        }

        if (videoTime != null) {
            timeText.setVisibility(VISIBLE);
            timeText.setText(videoTime);
        } else {
            timeText.setVisibility(GONE);
        }

        // Reset on every new video so a previous video's pay prompt does not stay visible.
        aQ.setVisibility(View.INVISIBLE);
        K.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending pay requests once the view leaves the window. The next check creates a
        // fresh manager.
        if (payManager != null) {
            payManager.cancelAll();
            payManager = null;
        }
    }

    public void setListener(UrlListener listener) {
        urlListener = listener;
    }

    @Override
    public void B() {
        Log.i("JiaoZiVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ");
        b(getContext());

        h.a(getContext(), w_2);

        ViewGroup vp = (ViewGroup) (h.b(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(R.id.jz_fullscreen_id);
        // Removes any earlier fullscreen player with the same id, so only one is attached to the
        // content view.
        if (old != null) {
            vp.removeView(old);
        }
        P.removeView(cn.jzvd.d.d_3);
        try {
            // Creates another instance of the runtime class, so every subclass needs a public
            // (Context) constructor. If it has none, the exception is only printed.
            Constructor<? extends JZVideoPlayerCanPaid> constructor = getClass().getConstructor(Context.class);
            JZVideoPlayerCanPaid jzVideoPlayerStandard = constructor.newInstance(getContext());
            jzVideoPlayerStandard.setId(R.id.jz_fullscreen_id);
            vp.addView(jzVideoPlayerStandard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((RoundedViewGroup) jzVideoPlayerStandard.P).setRadio(0);
            jzVideoPlayerStandard.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            jzVideoPlayerStandard.a(U, V, 2, I);
            jzVideoPlayerStandard.setState(G);
            jzVideoPlayerStandard.t();
            i.b(jzVideoPlayerStandard);
            i();
            jzVideoPlayerStandard.L.setSecondaryProgress(L.getSecondaryProgress());
            jzVideoPlayerStandard.y();
            // Recorded so that releaseVideosIfIdle ignores calls within 300 ms of this switch.
            B = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int container, int start, int bottomProgress, int currentTimeTextView, int videoPlayer, int totalTimeTextView, int progress) {
        if (H == 2 || aS) {
            au.setVisibility(View.VISIBLE);
        } else {
            au.setVisibility(View.GONE);
        }
        Q.setVisibility(container);
        R_2.setVisibility(start);
        // Gray with alpha 0xaa, which is 170 of 255, about 67% opaque.
        R_2.setBackgroundColor(Color.argb(0xaa, 0xaa, 0xaa, 0xaa));
        K.setVisibility(bottomProgress);
        at.setVisibility(currentTimeTextView);
        av.setVisibility(videoPlayer);
        // Both follow the visibility passed for videoPlayer.
        thumbMask.setVisibility(videoPlayer);
        timeText.setVisibility(videoPlayer);
        as.setVisibility(totalTimeTextView);
        aB.setVisibility(progress);
    }

    @Override
    public void a(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.a(dataSourceObjects, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void p() {
        // Cleared so a later releaseVideosIfIdle does not also report a zero watch time.
        isNotCompleted = false;
        Z();
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        a(6);
        K();
        J();
        L();
        o();
        if (H == 2 ||
                H == 3) {
            b();
        }
        cn.jzvd.d.a().i();

        if (payManager == null) payManager = new VideoPayManager(context);
        Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 播放结束");
        // On natural completion the full duration is sent as both the position watched and the
        // total.
        payManager.reportWatchTime(videoId, getDuration(), getDuration());
        h.a(getContext(), h.a(U, V), 0L);
    }

    @Override
    public void q() {
        isNotCompleted = false;
        Log.i("JiaoZiVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        // Only in G states 3 or 5 is the current position reported before release.
        if (G == 3
                || G == 5) {
            long pos = getCurrentPositionWhenPlaying();
            if (payManager == null) payManager = new VideoPayManager(context);
            Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 播放中离开页面");
            payManager.reportWatchTime(videoId, pos, getDuration());
            h.a(getContext(), h.a(U, V), pos);
        }
        z();
        i();
        P.removeView(cn.jzvd.d.d_3);
        cn.jzvd.d.a().j = 0;
        cn.jzvd.d.a().k = 0;

        ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(D);
        h.b(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        v();
        h.a(getContext(), x);
        if (cn.jzvd.d.f != null) cn.jzvd.d.f.release();
        if (cn.jzvd.d.e != null) cn.jzvd.d.e.release();
        cn.jzvd.d.d_3 = null;
        cn.jzvd.d.e = null;
        Z();
        if (az != null) az.dismiss();
    }

    public void releaseVideosIfIdle() {
        // Does nothing within 300 ms of B() switching to fullscreen, when B was last set.
        if (System.currentTimeMillis() - B > 300) {
            Log.d("JiaoZiVideoPlayer", "releaseAllVideos");
            i.d();
            // Reached only if neither p() nor q() has run. It reports 0 watched out of 0.
            if (isNotCompleted) {
                if (payManager == null) payManager = new VideoPayManager(context);
                Log.d("JiaoZiVideoPlayer", "releaseVideosAddHistory: 未播放就离开页面");
                payManager.reportWatchTime(videoId, 0L, 0L);
            }

            cn.jzvd.d.a().h = -1;
            cn.jzvd.d.a().i();
        }
    }

    public interface UrlListener {
        void onUrlReady(String url);
    }
}
