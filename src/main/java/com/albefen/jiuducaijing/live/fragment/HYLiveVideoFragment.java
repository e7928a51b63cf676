/*
 * Plays one room's video and relays room state over RxBus. handleArguments reads the room image,
 * id, URL, title and focus flag; initViews starts the presenter, requests room info and subscribes
 * to event codes 1005, 1009 and 1014; dismissLoading posts a sticky LabelBean with title and focus
 * flag, loads the thumbnail and starts playback at 16:9. Presenter callbacks restart
 * HyLiveActivity with a new bundle, schedule a room-info reload every minute, or post code 1009,
 * which this fragment's own subscriber turns into a new LabelBean. Players are released on pause
 * and destroy and restarted on resume.
 */
package com.albefen.jiuducaijing.live.fragment;

import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import rx.Subscription;

import cn.jzvd.JZVideoPlayer;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.view.BundleActionView;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.LabelBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.SmallLivePresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.widget.HYLiveVideoPlayer;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

public class HYLiveVideoFragment extends BaseMvpFragment implements BundleActionView {

    @BindView(R.id.videoplayer)
    HYLiveVideoPlayer videoPlayer;

    String roomImage;
    String roomId;
    String videoUrl;
    String videoId;
    UMShareAPI shareApi;
    String roomTitle;
    /**
     * Sent as the LabelBean subtitle; becomes "1" when a code 1009 event carries a non-empty map
     * and "0" when it is empty.
     */
    private String isFocus;
    @Override
    protected BasePresenter createPresenter() {
        return createLivePresenter();
    }

    @Override
    protected void handleArguments(Bundle args) {
        roomImage = args.getString("roomimage");
        roomId = args.getString("roomid");
        videoUrl = args.getString("url");
        videoId = args.getString("video_id");
        roomTitle = args.getString("roomTitle");
        isFocus = args.getString("isFocus");
    }


    @Override
    public void dismissLoading() {
        LogUtils.logVerbose("videoPlayer", videoPlayer.hashCode() + "");
        LabelBean bean = new LabelBean();
        bean.setTitle(roomTitle);
        bean.setSubtitle(isFocus);
        // Posted sticky so subscribers registering later still receive the current title and focus
        // flag; onDestroyView clears sticky events.
        RxBus.getInstance().postSticky(bean);
        setupKeyboardListener();
        videoPlayer.setTitle(roomTitle);

        // Failures in thumbnail loading or player setup are printed and not rethrown.
        try {
            if (!TextUtils.isEmpty(roomImage)) {
                Picasso.with(getActivity()).load(roomImage).transform(new ViewWidthTransformation(videoPlayer.thumbImageView))
                        .error(R.mipmap.morentx).into(videoPlayer.thumbImageView);
            }
            videoPlayer.setUp(videoUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[]{});
            // 宽高比 16:9
            videoPlayer.widthRatio = 16;
            videoPlayer.heightRatio = 9;
            videoPlayer.startVideo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small;
    }

    /**
     * Presenter start and room-info request come first, then three RxBus subscriptions, each
     * registered with addSubscription.
     */
    @Override
    protected void initViews() {
        ((SmallLivePresenter) presenter).onStart2();
        ((SmallLivePresenter) presenter).loadRoomInfo(roomId);
        shareApi = UMShareAPI.get(getActivity());
        // Any Boolean on code 1005 re-enables the fullscreen button, whatever its value.
        Subscription subscription = RxBus.getInstance().toObservableWithCode(1005, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    public void onEvent(Boolean result) {
                        enableClick();
                    }
                });

        addSubscription(subscription);
        addSubscription(RxBus.getInstance().toObservableWithCode(1009, HashMap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HashMap>() {
                    public void onEvent(HashMap result) {
                        // showBundleLoading posts a one-entry map on this code, so a successful
                        // follow sets "1".
                        if (result.size() > 0) {
                            isFocus = "1";
                        } else {
                            isFocus = "0";
                        }
                        LabelBean bean = new LabelBean();
                        bean.setTitle(roomTitle);
                        bean.setSubtitle(isFocus);
                        RxBus.getInstance().postSticky(bean);
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1014, Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Integer>() {
                    public void onEvent(Integer result) {
                        switch (result) {
                            // Code 1014 carries a view id; only the tv_live_attention id calls
                            // exitRoom for this room, other ids are ignored.
                            case R.id.tv_live_attention:
                                ((SmallLivePresenter) presenter).exitRoom(roomId);
                                break;
                        }
                    }
                }));

        placeholder();
    }

    private void placeholder() {
    }

    protected SmallLivePresenter createLivePresenter() {
        return new SmallLivePresenter(this, activity);
    }


    public void enableClick() {
        videoPlayer.fullscreenButton.setClickable(true);
    }


    @Override
    public void onDestroyView() {
        // Releases all players, clears saved progress and removes all sticky RxBus events, so the
        // LabelBean posted here does not reach later subscribers.
        JZVideoPlayer.releaseAllVideos();
        cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance, "");
        RxBus.getInstance().removeAllStickyEvents();
        super.onDestroyView();
    }

    /**
     * 记得在Fragment的生命周期方法中暂停和停止视频，不做视频的不用管。
     */

    @Override
    public void onPause() {
        super.onPause();
        // onResume calls startVideo again on the same player.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers resumes after the view has been unbound.
        if (videoPlayer != null) {
            videoPlayer.startVideo();
        }
    }

    /**
     * 软件盘显示时处于横屏状态视频的播放不允许切换 防止出现键盘空隙出现视频全屏
     */
    private void setupKeyboardListener() {
        KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                updateClickable(false);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                updateClickable(true);
            }
        });
    }

    private void updateClickable(boolean state) {
        if (videoPlayer == null) {
            return;
        }

        // Only in fullscreen does the keyboard matter: shown disables the fullscreen button,
        // hidden re-enables it; in other screen modes clickability is left as is.
        if (videoPlayer.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            return;
        }

        videoPlayer.fullscreenButton.setClickable(state);
    }

    @Override
    public void onBundleAction(Bundle bundle) {
        // Finishes the current activity before starting a new HyLiveActivity with the given
        // bundle.
        activity.finish();
        Intent intent = new Intent(getActivity(), HyLiveActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Repeating room-info timer; created only once, so repeated refreshBundleAction calls do not
     * stack timers.
     */
    private Subscription timerSubscription;

    @Override
    public void refreshBundleAction() {
        if (timerSubscription == null) {
            // First tick after 60,000 ms, then every 60,000 ms, each reloading room info for
            // roomId.
            timerSubscription = CountdownTimer.scheduleInterval(60000, 60000, new RxSubscriber<Long>() {
                public void onEvent(Long aLong) {
                    ((SmallLivePresenter) presenter).loadRoomInfo(roomId);
                }
            });

            addSubscription(timerSubscription);
        }
    }

    @Override
    public void showBundleLoading() {
        // A one-entry map, so the code 1009 subscriber in initViews sets the focus flag to "1" and
        // reposts the LabelBean.
        HashMap map = new HashMap();
        map.put("type", "concern");
        RxBus.getInstance().postWithCode(1009, map);
        ToastUtils.showToast("关注成功");
    }


    public void setVideoClickable(boolean state) {
        videoPlayer.fullscreenButton.setClickable(state);
    }
}
