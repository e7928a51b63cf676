/*
 * Posts the new signature with the cached token and turns the reply into one SignatureView
 * callback. No loading indicator is shown, and a transport failure only raises a global toast.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Sgnature.SignatureView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Sends the signature to Api/TUser/mdysignature. 200: the screen stores it and closes its database;
 * 300 "submit error": nothing changed; 404 or 401: the token is gone; another code: not saved.
 */
public class SignaturePresenter {
    private final SignatureView view;

    public SignaturePresenter(SignatureView view) {
        this.view = view;
    }

    public void submitSignature(String signature) {
        OkHttpUtils.post().url("http://api.finance-app.example/Api/TUser/mdysignature")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("signature", signature)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToastGlobal("请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                // Stored before it is reloaded, so loadSignature reads the new
                                // value.
                                view.saveSignature();
                                view.loadSignature();
                            } else if ("300".equals(code) && "submit error".equals(json.optString("msg"))) {
                                view.showUnchanged();
                            } else if ("404".equals(code) || "401".equals(code)) {
                                view.requestAccessToken();
                            } else {
                                view.showSaveFailed();
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or lacks code is only printed; the screen
                            // gets no callback.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
