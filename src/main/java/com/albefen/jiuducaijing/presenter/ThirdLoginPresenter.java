/*
 * Signs in through a third-party account by sending the provider's ids, tokens and profile fields,
 * plus the app's device uuid, to thirdLoginV2. It then maps the outcome onto the login view: a
 * successful bean is shown as the result, server error codes become named error keys, and a
 * network failure becomes "third_error". The subscriber is passed to the request directly rather
 * than through addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.LoginView;

public class ThirdLoginPresenter extends BasePresenter<LoginView> {
    public ThirdLoginPresenter(LoginView view, Context context) {
        super(view, context);
    }

    public void thirdPartyLogin(String uid, String unionId, String accessToken, String refreshToken,
                                String avatarUrl, String loginType, String nickname, String gender, String city,
                                String province) {
        ApiClient.getInstance().thirdLoginV2(uid, unionId, accessToken, refreshToken, nickname,
                avatarUrl, HYApplication.deviceUuid, "2", loginType, gender, city, province,
                new BaseSubscriber<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(LoginBean bean) {
                        view.showLoginResult(bean);
                    }

                    @Override
                    protected boolean isIgnoredError(LoginBean data) {
                        return handleIgnoredError(data);
                    }

                    // Code "-129" maps to third_othercode with no details, "1003" maps to
                    // third_nologin with code and message, and any other code except "4000" maps
                    // to third_nodata. Code "4000" shows nothing, and true is returned in every
                    // case.
                    protected boolean handleIgnoredError(LoginBean bean) {
                        String code = bean.getCode();
                        if ("-129".equals(code)) {
                            view.showLoginError("third_othercode", null, null);
                        } else if ("1003".equals(code)) {
                            view.showLoginError("third_nologin", bean.getCode(), bean.getMsg());
                        } else if (!bean.getCode().equals("4000")) {
                            view.showLoginError("third_nodata", bean.getCode(), bean.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure reports third_error only when a view is attached.
                        if (view != null) {
                            view.showLoginError("third_error", null, null);
                        }
                    }
                });
    }
}
