/*
 * navigateTo starts an activity for the given class. logout sends a GET to the URL it is given
 * and, on 200, replaces the session. The new token and type go into AppApplication's static fields
 * and the local database, and UserInfo.delete() is called before the view hears of success.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter;

import android.app.Activity;
import android.content.Intent;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Tokens;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.SetView;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The settings screen's moves: opening a page, and signing out, which trades the user's token for
 * a new guest token (type "1") at Api/TAccount/accesstoken and keeps it as the session.
 */
public class SetNavigator {
    private final SetView view;

    public SetNavigator(SetView view) {
        this.view = view;
    }

    public void navigateTo(Activity activity, Class<?> page) {
        activity.startActivity(new Intent(activity, page));
    }

    public void logout(final LoadingDialog loadingDialog, String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is released on both paths before any view callback.
                loadingDialog.release();
                view.onRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.release();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        Tokens tokens = new Gson().fromJson(json.getString("result"), Tokens.class);
                        // Both static fields are set before the database write, so requests built
                        // after this point use the new token even if saveTokens throws. Such a
                        // throw ends in onLogoutFailed.
                        AppApplication.cachedName = tokens.getToken();
                        AppApplication.cachedValue = tokens.getType();
                        AppApplication.getLocalDbHelper().saveTokens(tokens);
                        // the older login also keeps its user in UserInfo
                        UserInfo.delete();
                        view.onLogoutSuccess();
                    } else if ("404".equals(code)) {
                        view.refreshAccessToken();
                    } else {
                        // Any other code leaves the current session untouched.
                        view.onLogoutFailed();
                    }
                } catch (Exception e) {
                    view.onLogoutFailed();
                }
            }
        });
    }
}
