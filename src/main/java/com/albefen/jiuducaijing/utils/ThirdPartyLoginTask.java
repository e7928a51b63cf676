/*
 * Signs a user in through a third-party platform, then through the server given by url. configure
 * must run before start, since login() needs shareApi and url. start shows a platform list; a
 * choice fetches the profile through the platform SDK and posts it to url; a code "200" reply is
 * parsed into Tokens, which go into AppApplication's static fields and local database before
 * onLoginSuccess. Each other outcome (cancel, SDK error, network error, another code, a parse
 * error) calls onLoginFailure.
 */
package com.albefen.jiuducaijing.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;

/**
 * Signs in with WeChat, QQ or Weibo where an older screen needs a signed-in user: the user picks
 * a platform, its profile goes to Api/TAccount/thirdlogin, and the token the server gives
 * (type "2") becomes the session's.
 */
public abstract class ThirdPartyLoginTask {
    /**
     * NAMES and PLATFORMS are parallel: the tapped index picks the platform, and index plus one is
     * sent as fromsource, so 微信 sends "1", QQ "2" and 微博 "3".
     */
    private static final String[] NAMES = {"微信", "QQ", "微博"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private Activity activity;
    private UMShareAPI shareApi;
    private String url;

    public ThirdPartyLoginTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called after the token has been stored, so the session can already be read from here.
     */
    public abstract void onLoginSuccess();

    /**
     * Called on every path that does not store a token.
     */
    public abstract void onLoginFailure();

    /**
     * Returns this unchanged; the setters below do the configuring.
     */
    public ThirdPartyLoginTask create() {
        return this;
    }

    public ThirdPartyLoginTask setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The only setter for shareApi and url, so it has to be called before start.
     */
    public ThirdPartyLoginTask configure(UMShareAPI shareApi, Activity activity, String url) {
        this.shareApi = shareApi;
        this.activity = activity;
        this.url = url;
        return this;
    }

    public void start() {
        new AlertDialog.Builder(activity).setTitle("登录").setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index in NAMES.
                login(PLATFORMS[which], String.valueOf(which + 1));
            }
        }).show();
    }

    private void login(SHARE_MEDIA platform, final String fromsource) {
        shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The platform's id is read from "openid" and, when that is absent, from "uid"; if
                // both are missing an empty string is sent.
                String openid = data.get("openid") != null ? data.get("openid") : data.get("uid");
                // Each missing profile field is sent as an empty string, so every parameter is
                // present in the request.
                OkHttpUtils.post().url(url)
                        .addParams("versionCode", "2.2.4")
                        .addParams("apptype", "2")
                        .addParams("openid", openid == null ? "" : openid)
                        .addParams("unionid", data.get("unionid") == null ? "" : data.get("unionid"))
                        .addParams("nickname", data.get("name") == null ? "" : data.get("name"))
                        .addParams("headimage", data.get("iconurl") == null ? "" : data.get("iconurl"))
                        .addParams("sex", data.get("gender") == null ? "" : data.get("gender"))
                        .addParams("fromsource", fromsource)
                        .addParams("trackid", String.valueOf(AppApplication.getDeviceUuid()))
                        .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                onLoginFailure();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if ("200".equals(json.getString("code"))) {
                                        Tokens tokens = new Gson().fromJson(json.getString("result"), Tokens.class);
                                        // The token and its type are set on AppApplication's
                                        // static fields first, then saved to the local database,
                                        // so both hold the new session before the success
                                        // callback.
                                        AppApplication.cachedName = tokens.getToken();
                                        AppApplication.cachedValue = tokens.getType();
                                        AppApplication.getLocalDbHelper().saveTokens(tokens);
                                        onLoginSuccess();
                                    } else {
                                        onLoginFailure();
                                    }
                                } catch (Exception e) {
                                    onLoginFailure();
                                }
                            }
                        });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A platform error ends the same way as a cancel: one call to onLoginFailure, with
                // no server request.
                onLoginFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                onLoginFailure();
            }
        });
    }
}
