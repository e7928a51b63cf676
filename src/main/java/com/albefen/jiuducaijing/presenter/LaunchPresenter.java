/*
 * Runs the startup network work for a SplashView: the update check, the splash advertisement, the
 * activity guide and two ad-click lookups, plus an APK download handed to ApkDownloader. Each
 * request goes through ApiClient with an addCallback-wrapped BaseSubscriber and passes its result
 * bean to a view method. The advertisement path stores the last image URL in PrefsHelper under
 * "advertisingMainImage" and saves the new image to external storage on a background thread.
 * Update and advertisement errors produce no view call, while failed guide and click lookups call
 * onSkip, onAdClick or hideLoading.
 */
package com.albefen.jiuducaijing.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.bean.ActivitygusInfo;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.UpdateInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.live.view.SplashView;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ApkDownloader;
import com.albefen.jiuducaijing.utils.ImageUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.PrefsHelper;

public class LaunchPresenter extends BasePresenter<SplashView> {

    public LaunchPresenter(SplashView view, Context context) {
        super(view, context);
    }


    /**
     * 获取升级信息
     */
    public void checkUpdate(String preinstall) {
        // The second argument is fixed at "1" for every update check.
        ApiClient.getInstance().checkUpdate(preinstall, "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                UpdateInfo updateInfo = (UpdateInfo) result;
                return isIgnored(updateInfo);
            }

            @Override
            public void onError(Throwable e) {
            }

            // Always returns true, so every result reaching this hook is treated as ignored, and
            // update information reaches the view only through onSuccess.
            protected boolean isIgnored(UpdateInfo updateInfo) {
                return true;
            }

            @Override
            public void onSuccess(BaseInfo result) {
                UpdateInfo updateInfo = (UpdateInfo) result;
                showUpdate(updateInfo);
            }

            public void showUpdate(UpdateInfo info) {
                view.showShareInfo(info.getApkurl(), info.getIsStrong(), info.getVersionnum(), info.getVersionDes());
            }
        }));
    }

    /**
     * 加载开机广告
     */
    public void loadAdvertising() {
        // The advertisement request uses the fixed argument "0", and its network errors produce no
        // view call.
        ApiClient.getInstance().getAdvertising("0", addCallback(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(BaseInfo result) {
                AdvertisingInfo advertisingInfo = (AdvertisingInfo) result;
                handleAdvertising(advertisingInfo);
            }

            public void handleAdvertising(AdvertisingInfo result) {
                AdvertisingInfo.ResultBean resultBean = result.getResult();
                showAdvertising(resultBean);
            }
        }));
    }

    /**
     * A null or empty image URL does nothing. Otherwise the new URL is compared with the stored
     * one: if they are equal, the view gets EQUAL. If they differ, the view gets DIFFERENCE, the
     * image is downloaded and saved as advertisingMain.png under /jiuducaijing on external
     * storage, and the new URL is stored.
     */
    private void showAdvertising(final AdvertisingInfo.ResultBean resultBean) {
        // equals is called on this value below, so getString must not return null here.
        final String imageurl = PrefsHelper.getString(context, "advertisingMainImage");
        if (resultBean.getImageurl() != null && !"".equals(resultBean.getImageurl())) {
            if (imageurl.equals(resultBean.getImageurl())) {
                view.showAdvertising(HYSplashActivity.SplashAdType.EQUAL, resultBean);
            } else {
                view.showAdvertising(HYSplashActivity.SplashAdType.DIFFERENCE, resultBean);
                // The download runs on its own thread, so the URL below is written to preferences
                // right after start(), possibly before the file exists. Any exception inside the
                // thread is dropped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] bytes;
                        try {
                            bytes = ImageUtils.downloadBytes(resultBean.getImageurl());
                            Bitmap bitmap = null;
                            if (null != bytes) {
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            } else {
                                LogUtils.logInfo("测试测试", "测试");
                            }
                            // saveBitmap is reached even when no bytes came back; in that case
                            // bitmap is still null.
                            ImageUtils.saveBitmap(bitmap, Environment.getExternalStorageDirectory().getPath() + "/jiuducaijing", "advertisingMain.png");
                        } catch (Exception e) {
                        }
                    }
                }).start();
                PrefsHelper.putString(context, "advertisingMainImage", resultBean.getImageurl());
            }
        }
    }

    /**
     * 加载引导页
     */
    public void loadActivityGuide() {
        ApiClient.getInstance().getActivityGus(addCallback(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed guide request sends the view straight to onSkip.
                view.onSkip();
            }

            @Override
            public void onSuccess(BaseInfo result) {
                ActivitygusInfo activitygusInfo = (ActivitygusInfo) result;
                handleActivityGuide(activitygusInfo);
            }

            public void handleActivityGuide(ActivitygusInfo result) {
                view.showActivityGuide(result.getResult());
            }
        }));
    }

    /**
     * 加载点睛点击
     */
    public void loadChoiceItems(String openPartItemid) {
        ApiClient.getInstance().getChoiceItem(openPartItemid, addCallback(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed choice-item lookup still calls onAdClick on the view.
                view.onAdClick();
            }

            @Override
            public void onSuccess(BaseInfo result) {
                ChoiceItemInfo choiceItemInfo = (ChoiceItemInfo) result;
                handleChoiceItems(choiceItemInfo);
            }

            public void handleChoiceItems(ChoiceItemInfo result) {
                ChoiceItemInfo.ResultBean resultBeans = result.getResult();
                view.showChoiceItem(resultBeans);
            }
        }));
    }

    /**
     * 加载专题点击
     */
    public void loadVideoSpecial(String openPartItemid) {
        ApiClient.getInstance().getVideoSpage(openPartItemid, addCallback(new BaseSubscriber() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseInfo result) {
                VideoSpageBean videoSpageBean = (VideoSpageBean) result;
                handleVideoSpecial(videoSpageBean);
            }

            public void handleVideoSpecial(VideoSpageBean result) {
                view.showVideoSpecial(result.getResult());
            }
        }));
    }

    /**
     * Creates a new ApkDownloader on each call and passes every argument through unchanged; this
     * path does not use ApiClient or addCallback.
     */
    public void downloadApk(String url, ProgressDialog mPbarDialog, Handler mHandler, String putDigit, Context mContext) {
        ApkDownloader apkDownloader = new ApkDownloader();
        apkDownloader.start(url, mPbarDialog, mHandler, putDigit, mContext);
    }

}
