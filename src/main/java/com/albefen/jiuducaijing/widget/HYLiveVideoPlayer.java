/*
 * Extends the standard video player with a live-room overlay holding share, back, gift and follow
 * controls, plus its own loading layout. init wires the buttons: share, follow and non-live back
 * clicks are posted on RxBus with code 1014 and the clicked view's id, while the gift button opens
 * a dialog from GiftDialogHelper. Two RxBus subscriptions feed state in: strings under code 1012
 * go to the gift helper through setMoney, and sticky LabelBean events set the title and follow
 * state. setUp picks live mode from the screen type, and the visibility overrides use that flag
 * and attentionState to show or hide the overlay.
 */
package com.albefen.jiuducaijing.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.jzvd.JZVideoPlayerStandard;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.LabelBean;
import com.albefen.jiuducaijing.live.fragment.GiftDialogHelper;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;

public class HYLiveVideoPlayer extends JZVideoPlayerStandard {
    private ImageView shareButton, backButton, giftButton;
    private LinearLayout liveSuspensionLayout;
    private LinearLayout loadingLayout;
    private TextView liveNameView;
    /**
     * Set true in setUp for the fullscreen screen and false for normal or list screens; other
     * screen values leave it unchanged. It gates the back-button action, the follow button, the
     * gift button and gift-dialog dismissal.
     */
    private boolean isLiveMode;
    //直播礼物
    private GiftDialogHelper liveDialogManager;
    private Dialog giftDialog;
    private TextView attentionView;
    /**
     * Subtitle of the latest LabelBean; the string "0" is the only value that shows the follow
     * button, and null or anything else hides it.
     */
    private String attentionState;
    private Subscription liveInfoSubscription;
    private Subscription titleSubscription;

    public HYLiveVideoPlayer(Context context) {
        super(context);
    }

    public HYLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        loadingLayout = findViewById(R.id.loading_ll);
        liveSuspensionLayout = findViewById(R.id.live_suspension);
        shareButton = findViewById(R.id.live_share);
        backButton = findViewById(R.id.live_back);
        giftButton = findViewById(R.id.iv_live_video_gift);
        liveNameView = findViewById(R.id.live_name);
        attentionView = findViewById(R.id.tv_live_attention);
        // These clicks are not handled here; they are posted on RxBus under code 1014 with the
        // view id so a subscriber can tell which button was pressed.
        shareButton.setOnClickListener(v -> RxBus.getInstance().postWithCode(1014, v.getId()));
        backButton.setOnClickListener(v -> {
            if (isLiveMode) {//直播返回键特殊处理
                backPress();
            } else {
                RxBus.getInstance().postWithCode(1014, v.getId());
            }
        });
        // Only above API 22 is the progress bar's indeterminate drawable replaced with loading_2;
        // older versions keep the library's drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Drawable drawable = getResources().getDrawable(R.drawable.loading_2);
            loadingProgressBar.setIndeterminateDrawable(drawable);
        }
        liveDialogManager = GiftDialogHelper.getInstance();
        // The gift dialog is created once per init(context). A click shows it only if createDialog
        // returned non-null.
        giftDialog = liveDialogManager.createDialog(context, 5);
        // Runs after liveDialogManager is assigned, because the code 1012 subscriber calls
        // setMoney on it.
        subscribeEvents();
        giftButton.setOnClickListener(v -> {
            if (giftDialog != null) {
                giftDialog.show();
            }
        });
        attentionView.setOnClickListener(v -> RxBus.getInstance().postWithCode(1014, v.getId()));
    }

    private void subscribeEvents() {
        // Any earlier subscription is ended first, so calling this again replaces the subscribers
        // instead of stacking them.
        if (titleSubscription != null && !titleSubscription.isUnsubscribed()) {
            titleSubscription.unsubscribe();
        }
        // Delivered on the main thread; the payload is cast to String, so only strings are
        // expected under code 1012.
        titleSubscription = RxBus.getInstance().toObservableWithCode(1012,
                String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        upDateTitle((String) o);
                    }

                    public void upDateTitle(String money) {
                        liveDialogManager.setMoney(money);
                    }
                });

        if(liveInfoSubscription!=null && !liveInfoSubscription.isUnsubscribed()){
            liveInfoSubscription.unsubscribe();
        }
        // Sticky, so the last LabelBean posted before this subscription is delivered as well.
        liveInfoSubscription = RxBus.getInstance().toObservableSticky(LabelBean.class)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        upDateLiveInfo((LabelBean) o);
                    }


                    public void upDateLiveInfo(LabelBean labelBean){
                        RxSchedulers.subscribeIo(() -> {
                            String labelName = labelBean.getTitle();
                            // A null title leaves the current name in place, while the subtitle is
                            // stored even when null.
                            if (labelName != null) {
                                liveNameView.setText(labelName);
                            }
                            HYLiveVideoPlayer.this.attentionState = labelBean.getSubtitle();
                            // Outside live mode the state is only stored; setAllControlsVisiblity
                            // applies it once live mode is on.
                            if(isLiveMode){
                                //0：未关注
                                setAttentionVisible("0".equals(attentionState));
                            }
                        });
                    }
                });


    }

    /**
     * Sets the overlay title directly; a later LabelBean with a non-null title overwrites it.
     */
    public void setTitle(String title) {
        liveNameView.setText(title);
    }

    @Override
    public void onStatePreparingChangingUrl(int progress, long seekTime) {
        // Shown before super so the loading layout is up during the URL change; afterwards its
        // visibility follows loadingProgressBarVisibility in setAllControlsVisiblity.
        loadingLayout.setVisibility(VISIBLE);
        super.onStatePreparingChangingUrl(progress, seekTime);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the seek bar shows the loading layout ahead of the library's own handling of
        // the release.
        loadingLayout.setVisibility(VISIBLE);
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void setAllControlsVisiblity(int screen, int topContainerVisibility, int startButtonVisibility, int
            loadingProgressBarVisibility, int thumbVisibility, int bottomProgressVisibility, int
                          bottomContainerVisibility) {
        loadingLayout.setVisibility(loadingProgressBarVisibility);
        // The back button is always hidden. In live mode, the follow button tracks attentionState and the gift
        // button tracks topContainerVisibility.
        backButton.setVisibility(GONE);
        liveSuspensionLayout.setVisibility(topContainerVisibility);
        if (isLiveMode) {
            setAttentionVisible("0".equals(attentionState));
            giftButton.setVisibility(topContainerVisibility);
            liveSuspensionLayout.setVisibility(topContainerVisibility);
        }
        super.setAllControlsVisiblity(screen, topContainerVisibility, startButtonVisibility, loadingProgressBarVisibility, thumbVisibility, bottomProgressVisibility, bottomContainerVisibility);

    }

    /**
     * GONE rather than INVISIBLE, so the follow button gives up its space when hidden.
     */
    private void setAttentionVisible(boolean visible) {
        attentionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The gift dialog is dismissed only in live mode; startVideo() runs in every case after super.onAutoCompletion().
        if (isLiveMode && giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        startVideo();
    }

    @Override
    public void dissmissControlView() {
        // For any currentState other than normal, auto-complete and error, the overlay and gift button are hidden in a posted
        // Runnable, which runs after super.dissmissControlView() has returned.
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    liveSuspensionLayout.setVisibility(INVISIBLE);
                    giftButton.setVisibility(INVISIBLE);
                }
            });
        }
        super.dissmissControlView();
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object...
            objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // currentScreen is read after super.setUp(...), so the live-mode flag reflects the data source just set.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            // Fullscreen is treated as live mode; the overlay is hidden here and can reappear
            // through setAllControlsVisiblity.
            isLiveMode = true;
            liveSuspensionLayout.setVisibility(GONE);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            // INVISIBLE keeps the gift button's space in the layout while it is hidden.
            giftButton.setVisibility(INVISIBLE);
            isLiveMode = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending both subscriptions stops further RxBus events for this player; only
        // subscribeEvents, called from init, creates them again.
        if(liveInfoSubscription !=null && !liveInfoSubscription.isUnsubscribed()){
            liveInfoSubscription.unsubscribe();
        }

        if(titleSubscription !=null && !titleSubscription.isUnsubscribed()){
            titleSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }
}
