/*
 * Drives the splash screen. It fetches the advertisement, uses the cached image URL to decide
 * whether the ad image is new, caches a new image in the background, and runs a countdown whose
 * ticks are pushed to the view. Every advert outcome (success, ignored error or network failure)
 * starts the countdown, so the timer runs even without an ad. Further calls fetch choice items, a
 * video page and activities, each forwarding its result or switching the view on failure.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.bean.ActivitygusInfo;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.ImageUtils;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.SplashView;

import rx.Subscription;

public class SplashPresenter extends BasePresenter<SplashView> {
    /**
     * Holds only the most recently started countdown; each startCountdown call replaces it, while
     * the older subscription remains in subscriptions.
     */
    private Subscription countdown;

    public SplashPresenter(SplashView view, Context context) {
        super(view, context);
    }

    public void startCountdown(final Long splashTime) {
        // The subscription is both stored in countdown and added to the base presenter's
        // subscriptions, so cancelCountdown can stop it on its own.
        subscriptions.add(countdown = CountdownTimer.countdown(splashTime, new RxSubscriber() {
            @Override
            public void onCompleted() {
                view.showSplashTimer(String.valueOf("0"), splashTime);
            }

            @Override
            public void onNext(Object t) {
                onTick((Long) t);
            }

            public void onTick(Long num) {
                view.showSplashTimer(String.valueOf(num), splashTime);
            }
        }));
    }

    /**
     * Stops the countdown, so no later tick reaches the view.
     */
    public void cancelCountdown() {
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    public void loadAdvertising(final Long splashTime) {
        ApiClient.getInstance().getAdvertising("1", addCallback(new BaseSubscriber<AdvertisingInfo>() {
            @Override
            public void onSuccess(AdvertisingInfo data) {
                handleSuccess(data);
            }

            public void handleSuccess(AdvertisingInfo data) {
                handleAdvertising(data.getResult());
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still starts the countdown with the caller's length before
                // hiding the splash.
                startCountdown(splashTime);
                // hide splash
                view.hideSplash();
            }

            @Override
            protected boolean isIgnoredError(AdvertisingInfo data) {
                return handleIgnoredError(data);
            }

            protected boolean handleIgnoredError(AdvertisingInfo data) {
                startCountdown(splashTime);
                return true;
            }
        }));
    }

    private void handleAdvertising(AdvertisingInfo.ResultBean result) {
        String sAdvertising = PrefsHelper.getString(context, "advertisingImage");
        // An ad is shown only when imageurl is non-empty. It is EQUAL when the URL matches the one
        // stored under advertisingImage and DIFFERENCE otherwise. Only the DIFFERENCE case
        // downloads the image and records the new URL.
        if (result.getImageurl() != null && !"".equals(result.getImageurl())) {
            if (sAdvertising.equals(result.getImageurl())) {
                view.showSplashAd(HYSplashActivity.SplashAdType.EQUAL, result);
            } else {
                view.showSplashAd(HYSplashActivity.SplashAdType.DIFFERENCE, result);

                // The download, decode and save run on a separate thread, and any exception there
                // is swallowed. A null download passes a null bitmap to saveBitmap.
                new Thread(() -> {
                    try {
                        //保存图片在本地
                        byte[] data = ImageUtils.downloadBytes(result.getImageurl());
                        Bitmap bitmap = null;
                        if (data != null) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        String filePath =
                                Environment.getExternalStorageDirectory().getPath() + "/jiuducaijing";
                        ImageUtils.saveBitmap(bitmap, filePath, "advertising.png");
                    } catch (Exception e) {
                    }
                }).start();

                // The new URL is stored right after the thread starts, without waiting for the
                // save to finish, so the next load compares against it.
                PrefsHelper.putString(context, "advertisingImage", result.getImageurl());
            }
        }

        // The countdown length comes from opentime when it is numeric (for example, "5" gives 5)
        // and otherwise from HYSplashActivity.skipDelay. This countdown runs even when the ad has
        // no image.
        Long splashTime = InputFilters.isNumeric(result.getOpentime()) ? Integer.valueOf(result.getOpentime()) :
                HYSplashActivity.skipDelay;
        startCountdown(splashTime);

        BuriedPointTracker.sendBuriedPoint("", 10, 1);
    }

    public void loadChoiceItems(String adId) {
        ApiClient.getInstance().getChoiceItem(adId, addCallback(new BaseSubscriber<ChoiceItemInfo>() {
            @Override
            public void onSuccess(ChoiceItemInfo data) {
                handleSuccess(data);
            }

            public void handleSuccess(ChoiceItemInfo data) {
                view.showChoiceItem(data.getResult());

            }

            @Override
            public void onError(Throwable e) {
                // A failed choice-item request moves the view to its skip state instead of showing
                // items.
                view.showSplashSkip();
            }
        }));
    }

    public void loadVideoSpage(String adId) {
        ApiClient.getInstance().getVideoSpage(adId, addCallback(new BaseSubscriber<VideoSpageBean>() {
            @Override
            public void onSuccess(VideoSpageBean data) {
                handleSuccess(data);
            }
            public void handleSuccess(VideoSpageBean data) {
                view.showVideoSpage(data.getResult());
            }
            @Override
            public void onError(Throwable e) {
                view.showSplashLoading();
            }
        }));
    }

    public void loadActivities() {
        ApiClient.getInstance().getActivityGus(addCallback(new BaseSubscriber<ActivitygusInfo>() {
            @Override
            public void onSuccess(ActivitygusInfo data) {
                handleSuccess(data);
            }

            public void handleSuccess(ActivitygusInfo data) {
                view.showSplashError(data.getResult());

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.hideSplashLoading();
            }
        }));
    }
}
