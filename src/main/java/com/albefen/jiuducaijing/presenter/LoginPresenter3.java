/*
 * Handles login, registration and phone binding for a LoginView2. Five public final int fields,
 * set to 1 through 5 in the constructor, tag which operation failed when view.showResult is
 * called. Each request's isIgnoredError override shows a "200" response right away, passes other
 * codes to showResult with its tag, and returns true in every case. Transport errors call
 * showResult with the method's tag and a null bean. Some of these error paths also call
 * super.onError and some do not.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.bean.CheckPhoneBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.view.LoginView2;

public class LoginPresenter3 extends BasePresenter<LoginView2> {
    public final int errorTypeLogin;
    public final int errorTypeRegister;
    public final int errorTypeBindPhone;
    public final int errorTypeCheckPhone;
    public final int errorTypeThirdParty;

    public LoginPresenter3(LoginView2 loginView2, Context context) {
        super(loginView2, context);
        errorTypeLogin = 1;
        errorTypeRegister = 2;
        errorTypeBindPhone = 3;
        errorTypeCheckPhone = 4;
        errorTypeThirdParty = 5;
    }

    /**
     * openId is sent to checkHasPhone.
     */
    public void checkPhoneRegistered(final String openId) {
        ApiClient.getInstance().checkHasPhone(openId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((CheckPhoneBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {

                handleResult((CheckPhoneBean) data);
            }

            public void handleResult(CheckPhoneBean bean) {
                view.showCheckPhone(bean);
            }

            // A non-200 code reports errorTypeCheckPhone with a null bean, so the view gets no
            // server response here. Every other check in this class passes base instead.
            protected boolean checkResult(CheckPhoneBean base) {
                if ("200".equals(base.getCode())) {
                    view.showCheckPhone(base);
                } else {
                    view.showResult(errorTypeCheckPhone, null);
                }
                return true;
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                view.showResult(errorTypeCheckPhone, null);
            }
        }));
    }

    public void registerUser(String phone, String vCode, String nickname, String openid, String headimgurl, String sex, String city) {
        // vCode is sent before phone, with a fixed "14" argument after them. Failures here are
        // tagged errorTypeThirdParty, not errorTypeRegister.
        ApiClient.getInstance().bindPhoneWithThird(vCode, phone, "14", nickname, openid, headimgurl, sex, city, addCallback(new BaseSubscriber() {
            // Lacks @Override but still overrides isIgnoredError, because its signature matches
            // the one the other subscribers annotate.
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((LoginBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((LoginBean) data);
            }

            public void handleResult(LoginBean bean) {
                view.showLogin(bean);
            }

            public void onError(Throwable ex) {
                // super.onError is not called; the failure is only reported as errorTypeThirdParty
                // with a null bean.
                view.showResult(errorTypeThirdParty, null);
            }

            protected boolean checkResult(LoginBean base) {
                if ("200".equals(base.getCode())) {
                    view.showLogin(base);
                } else {
                    view.showResult(errorTypeThirdParty, base);
                }
                return true;
            }
        }));
    }

    /**
     * phone, vCode and token go to bindUserPhone in that order, and failures are tagged
     * errorTypeBindPhone.
     */
    public void bindUserPhone(String phone, String vCode, String token) {
        ApiClient.getInstance().bindUserPhone(phone, vCode, token, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((BindUserPhoneBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                 handleResult((BindUserPhoneBean) data);
            }

            public void handleResult(BindUserPhoneBean bean) {
                if (bean != null) {
                    view.showBindPhone(bean);
                }
            }

            // Returns true for every code, after either showBindPhone for "200" or showResult with
            // the response bean.
            protected boolean checkResult(BindUserPhoneBean base) {
                if ("200".equals(base.getCode())) {
                    view.showBindPhone(base);
                } else {
                    view.showResult(errorTypeBindPhone, base);
                }
                return true;
            }

            public void onError(Throwable ex) {
                // super.onError runs first, then errorTypeBindPhone is reported with a null bean.
                super.onError(ex);
                view.showResult(errorTypeBindPhone, null);
            }
        }));
    }

    /**
     * Despite the name, phone and vCode go to getMessageCode. Success reaches showEmpty with an
     * EmptyBean rather than showLogin.
     */
    public void loginWithPassword(String phone, String vCode) {
        // Unlike the other requests in this class, the subscriber is passed without
        // addCallback.
        ApiClient.getInstance().getMessageCode(phone, vCode, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((EmptyBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((EmptyBean) data);
            }

            public void handleResult(EmptyBean bean) {
                view.showEmpty(bean);
            }

            protected boolean checkResult(EmptyBean base) {
                if ("200".equals(base.getCode())) {
                    view.showEmpty(base);
                } else {
                    view.showResult(errorTypeLogin, base);
                }
                return true;
            }

            public void onError(Throwable ex) {
                super.onError(ex);
                // This is the only error handler in the class that checks view for null before
                // using it.
                if (view != null) {
                    view.showResult(errorTypeLogin, null);
                }
            }
        });
    }

    /**
     * Handled the same way as registerUser, but through bindPhoneWithName with phone first, vCode
     * second and the fixed "14" third. Failures are also tagged errorTypeThirdParty.
     */
    public void loginByCode(String vCode, String phone, String openid, String nickname) {
        ApiClient.getInstance().bindPhoneWithName(phone, vCode, "14", nickname, openid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((LoginBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((LoginBean) data);
            }

            public void handleResult(LoginBean bean) {
                view.showLogin(bean);
            }

            public void onError(Throwable ex) {
                // Like registerUser, this skips super.onError and reports errorTypeThirdParty with
                // a null bean.
                view.showResult(errorTypeThirdParty, null);
            }

            protected boolean checkResult(LoginBean base) {
                if ("200".equals(base.getCode())) {
                    view.showLogin(base);
                } else {
                    view.showResult(errorTypeThirdParty, base);
                }
                return true;
            }
        }));
    }

}
