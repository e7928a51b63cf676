/*
 * Sends login requests and reports each outcome to the caller's Handler as an empty message
 * carrying the caller-chosen what code. requestLogin goes through ApiClient.thirdPartyLogin with a
 * BaseSubscriber that maps server codes to messages. login and thirdLogin post form parameters
 * through OkHttpUtils and share tokenCallback. On code "200", tokenCallback parses "result" into
 * Tokens, caches the token and type in AppApplication's static fields, saves them to the local
 * database and adds the parsed user to UserInfo before sending the success message.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 请求用户登录
 */

public class LoginRequester {

    Context context;

    public LoginRequester() {
    }

    public rx.Subscription requestLogin(final int errorWhat, final int userInviteRequired, final int reloginWhat, final Handler handler, String phonenum, String userpwd, String loginType, String nickName, String headImgurl, String unionid, String openid, final ProgressBar progressBar) {
        return ApiClient.getInstance().thirdPartyLogin(phonenum, userpwd, loginType, nickName, openid, headImgurl, HYApplication.deviceUuid, unionid, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo ret) {
                // handleLoginResult returns true on every path, so this subscriber always reports
                // a failed result as ignored to BaseSubscriber.
                return handleLoginResult((LoginBean) ret);
            }

            @Override
            public void onSuccess(BaseInfo ret) {
                // onLoginSuccess has an empty body here, so a successful result posts nothing to
                // the handler.
                onLoginSuccess((LoginBean) ret);
            }

            public void onLoginSuccess(LoginBean loginBean) {
            }

            protected boolean handleLoginResult(final LoginBean loginBean) {
                // Code "-129" sends reloginWhat. Code "4000" does nothing. Any other code toasts
                // the server message and hides the progress bar when one was given; appending ""
                // turns a null message into the text "null".
                if ("-129".equals(loginBean.getCode())) {
                    handler.sendEmptyMessage(reloginWhat);
                } else if (!loginBean.getCode().equals("4000")) {
                    ToastUtils.showToast(loginBean.getMsg()+"");
                    if (progressBar!=null){
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return true;

            }

            @Override
            public void onError(Throwable e) {
                // Transport or subscriber failures send errorWhat.
                handler.sendEmptyMessage(errorWhat);
            }
        });
    }

    /** The older app's password login: on code 200 the token is kept and successWhat is sent, else failWhat. */
    public void login(ProgressBar progressBar, Context context, String url, String username, String userpwd, Handler handler, int successWhat, int failWhat) {
        // failWhat is passed as both the fail and the error code, so callers of login see one
        // message for a rejected login and for a network or parse failure.
        OkHttpUtils.post().url(url).addParams("username", username).addParams("userpwd", userpwd)
                .addParams("apptype", "2").build().execute(tokenCallback(handler, successWhat, failWhat, failWhat));
    }

    /** The older app's third-party login; a failed request sends errorWhat. */
    public void thirdLogin(int errorWhat, int successWhat, int failWhat, Context context, Handler handler, String url, String openid, String type, String sex, String apptype, String headimage, String unionid) {
        OkHttpUtils.post().url(url).addParams("openid", openid).addParams("type", type).addParams("sex", sex)
                .addParams("apptype", apptype).addParams("headimage", headimage).addParams("unionid", unionid)
                .build().execute(tokenCallback(handler, successWhat, failWhat, errorWhat));
    }

    private StringCallback tokenCallback(final Handler handler, final int successWhat, final int failWhat, final int errorWhat) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendEmptyMessage(errorWhat);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's JSONObject.getString returns a numeric code as text, so a numeric
                    // 200 also matches. A response without "code" throws and is reported as
                    // errorWhat.
                    if (!"200".equals(jsonObject.getString("code"))) {
                        handler.sendEmptyMessage(failWhat);
                        return;
                    }
                    // "result" is parsed twice, once as Tokens and once as PersonalDB for
                    // UserInfo.
                    Tokens tokens = new Gson().fromJson(jsonObject.getString("result"), Tokens.class);
                    AppApplication.cachedName = tokens.getToken();
                    AppApplication.cachedValue = tokens.getType();
                    AppApplication.getLocalDbHelper().saveTokens(tokens);
                    // the current screens that the older ones open read the signed-in user from UserInfo
                    UserInfo.add(new Gson().fromJson(jsonObject.getString("result"), PersonalDB.class));
                    // The success message is sent only after the token is cached and stored, so
                    // the handler can read it straight away.
                    handler.sendEmptyMessage(successWhat);
                } catch (Exception e) {
                    // A failure after the static fields are set, such as in the database save or
                    // the PersonalDB parse, still sends errorWhat, leaving the token cached.
                    handler.sendEmptyMessage(errorWhat);
                }
            }
        };
    }
}
