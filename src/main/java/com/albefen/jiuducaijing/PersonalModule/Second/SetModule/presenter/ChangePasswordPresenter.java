/*
 * Starts the screen's loading state with loadData, posts the old and new passwords with the
 * session token as form fields, and maps the reply's code to one view callback. Codes other than
 * the four handled ones show the server's msg text.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword.ChangePasswordView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Sends a password change to Api/TAccount/mdyuserpwd. The server answers 300 "submit error" when
 * the new password is the old one, 1056 "Inconsistent password twice" when the old one is wrong,
 * and 404 when the token is gone.
 */
public class ChangePasswordPresenter {
    private final ChangePasswordView view;

    public ChangePasswordPresenter(ChangePasswordView view) {
        this.view = view;
    }

    public void changePassword(String oldPassword, String newPassword) {
        view.loadData();
        // The token goes through String.valueOf, so a null AppApplication.cachedName is sent as
        // the text "null".
        OkHttpUtils.post().url("http://api.finance-app.example/Api/TAccount/mdyuserpwd")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("olduserpwd", oldPassword)
                .addParams("newuserpwd", newPassword)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows a toast with a fixed message and makes no
                        // success or failure callback.
                        view.showToast("请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                view.onChangeSuccess();
                            } else if ("300".equals(code)) {
                                view.onSameAsOldPassword();
                            } else if ("1056".equals(code)) {
                                view.onOldPasswordWrong();
                            } else if ("404".equals(code)) {
                                view.requestAccessToken();
                            } else {
                                // optString returns an empty string when msg is absent, so
                                // showMessage may receive "".
                                view.showMessage(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or has no code reaches no view callback;
                            // the exception is only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
