/*
 * Posts a nickname change with the cached token and maps the reply's code to one callback on
 * NickNameView. The view's loading indicator goes up before the request and comes down first in
 * both the failure path and the reply path, so it clears whether the request fails or a reply
 * arrives. Each recognised code leads to one outcome, and any other code shows the server's msg.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.NickName.NickNameView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Sends a new nickname to Api/TUser/mdynickname. The server answers 300 when it is the current one,
 * 1024 when another user has it, 1025 for a wrong length, 1068 for a sensitive word, 404 or 401
 * when the token is gone and 1074 when nobody is signed in.
 */
public class NickNamePresenter {
    private final NickNameView view;

    public NickNamePresenter(NickNameView view) {
        this.view = view;
    }

    public void modifyName(String nickname) {
        view.showLoading();
        OkHttpUtils.post().url("http://api.finance-app.example/Api/TUser/mdynickname")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("nickname", nickname)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideLoading();
                        view.showWarning("请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hidden before parsing, so a reply that fails to parse still clears the
                        // indicator; in that case the exception is only printed and no message
                        // appears.
                        view.hideLoading();
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws when code is missing, which lands in the catch
                            // below.
                            switch (json.getString("code")) {
                                case "200": view.onModifySuccess(); break;
                                case "300": view.onModifyFailed(); break;
                                case "1024": view.onNameExists(); break;
                                case "1025": view.onNameLengthError(); break;
                                case "1068": view.onSensitiveWord(); break;
                                case "404": case "401": view.requestAccessToken(); break;
                                // The account is cleared locally before the server's msg is shown;
                                // optString gives an empty string when msg is absent.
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
