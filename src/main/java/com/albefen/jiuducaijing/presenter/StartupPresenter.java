/*
 * Handles app startup. reportRegistrationId sends the stored push registration id together with
 * device details. loadAdvertising fetches the advertisement, compares its image URL with the
 * cached one, tells the view whether it matches, and downloads and caches a new image in the
 * background. The push report uses a plain Retrofit callback that ignores both outcomes, while the
 * advert request goes through addCallback. No countdown is started here.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.albefen.jiuducaijing.activity.launch.HYStartupActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ImageUtils;
import com.albefen.jiuducaijing.utils.PrefsHelper;
import com.albefen.jiuducaijing.view.StartupView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartupPresenter extends BasePresenter<StartupView> {
    public StartupPresenter(StartupView view, Context context) {
        super(view, context);
    }

    public void reportRegistrationId() {
        String registrationId = PrefsHelper.getString(context, "RegistrationId");

        // Nothing is sent when no registration id is stored.
        if (!TextUtils.isEmpty(registrationId)) {
            PersonalDB personalDB = UserInfo.getPerson();
            // The stored person's phone is used as the identifier, falling back to an empty string
            // when there is no person or the phone is null. The same value fills two of the
            // request's parameters.
            String personId = "";
            if (personalDB != null) {
                personId = personalDB.getPhone();
            }
            if (personId == null) personId = "";
            ApiClient.getInstance().registerPushDevice(
                    personId, Build.MODEL, "1", registrationId,
                    Build.VERSION.RELEASE,
                    personId,
                    new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });
        }
    }

    public void loadAdvertising() {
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
                // A network failure shows the loading state only if a view is attached.
                if (view != null) {
                    view.showStartupLoading();
                }
            }

            @Override
            protected boolean isIgnoredError(AdvertisingInfo data) {
                return handleIgnoredError(data);
            }

            protected boolean handleIgnoredError(AdvertisingInfo data) {
                // Only code "4000" switches the view to its loading state. Other ignored codes
                // change nothing, and true is returned for all of them.
                if (data.getCode().equals("4000")) {
                    view.showStartupLoading();
                }
                return true;
            }
        }));
    }

    private void handleAdvertising(AdvertisingInfo.ResultBean result) {
        String sAdvertising = PrefsHelper.getString(context, "advertisingImage");
        // The result is EQUAL when imageurl matches the URL stored under advertisingImage and
        // DIFFERENCE otherwise. An empty or null imageurl shows no ad at all.
        if (result.getImageurl() != null && !"".equals(result.getImageurl())) {
            if (sAdvertising.equals(result.getImageurl())) {
                view.showStartupAd(HYStartupActivity.AdvertisingMatch.EQUAL, result);
            } else {
                view.showStartupAd(HYStartupActivity.AdvertisingMatch.DIFFERENCE, result);

                // The download, decode and save run on a background thread with exceptions
                // swallowed, while the new URL is stored at once, before the save finishes.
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

                PrefsHelper.putString(context, "advertisingImage", result.getImageurl());
            }
        }
    }
}
