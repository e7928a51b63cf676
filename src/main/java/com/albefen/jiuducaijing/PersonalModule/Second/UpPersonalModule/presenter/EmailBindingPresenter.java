/*
 * Binds an e-mail address in two steps. sendCode mails a code to the address, and bindEmail then
 * submits the address with that code and the session token. sendCode sends no token and shows no
 * loading state, while bindEmail wraps its request in showLoading and hideLoading. Each reply's
 * code picks one view callback, and other codes show the server's msg.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Email.EmailBindingView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Binds an e-mail address: Api/check/emailsend mails a code to it, Api/TAccount/modifyUserEmail
 * binds it with that code (300: a wrong code; 404 or 401: the token is gone; 1074: nobody signed in).
 */
public class EmailBindingPresenter {
    private final EmailBindingView view;

    public EmailBindingPresenter(EmailBindingView view) {
        this.view = view;
    }

    public void sendCode(String email) {
        // The email is added with addParams on a GET builder, so it travels as a query parameter
        // on the URL.
        OkHttpUtils.get().url("http://api.finance-app.example/Api/check/emailsend")
                .addParams("email", email)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure is shown as the system being busy.
                        view.onSystemBusy();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("200".equals(json.getString("code"))) {
                                view.onCodeSent();
                            } else {
                                view.showMessage(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            // An unparsable reply is only printed, and the screen gets no
                            // callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void bindEmail(String email, String code) {
        view.showLoading();
        OkHttpUtils.post().url("http://api.finance-app.example/Api/TAccount/modifyUserEmail")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("email", email)
                .addParams("code", code)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // hideLoading runs first on both paths, so the loading state ends whatever
                        // the outcome.
                        view.hideLoading();
                        view.showWarning("请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        view.hideLoading();
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws on a missing code, which is caught below and only
                            // printed. 404 and 401 share one branch.
                            switch (json.getString("code")) {
                                case "200": view.onBindSuccess(); break;
                                case "300": view.onCodeError(); break;
                                case "404": case "401": view.requestAccessToken(); break;
                                // For 1074, the cached user is cleared before the server's message
                                // is shown.
                                case "1074": view.clearUserCache(); view.showMessage(json.optString("msg")); break;
                                default: view.showMessage(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
