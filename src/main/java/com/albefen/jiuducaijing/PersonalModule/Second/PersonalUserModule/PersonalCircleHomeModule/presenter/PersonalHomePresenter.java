/*
 * Two independent requests for my page: loadUserInfo fetches the counts, and openAccount asks the
 * server which account screen to open. Both read the session token from AppApplication.cachedName
 * and branch on the reply's code. Neither keeps state between calls.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Getusers;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.home.PersonalHomeView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The home tab of my page: my counts (Api/TUser/getuserclassify) and which page "my account" opens
 * (Api/TSetup/androidpayhidefunctions: "1" the web page, else the native recharge). 404 means the
 * token is gone.
 */
public class PersonalHomePresenter {
    private final PersonalHomeView view;

    public PersonalHomePresenter(PersonalHomeView view) {
        this.view = view;
    }

    public void loadUserInfo() {
        OkHttpUtils.get().url("http://api.finance-app.example/Api/TUser/getuserclassify?accesstoken="
                + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure calls clearUserStats, while a non-200 code or a parse
                // failure below calls clearUserInfo.
                view.clearUserStats();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // A result that Gson cannot map to Getusers throws, and the catch then clears
                    // the info.
                    if ("200".equals(code)) {
                        view.showUserInfo(new Gson().fromJson(json.getString("result"), Getusers.class));
                    } else if ("404".equals(code)) {
                        view.requestAccessToken();
                    } else {
                        view.clearUserInfo();
                    }
                } catch (Exception e) {
                    view.clearUserInfo();
                }
            }
        });
    }

    public void openAccount() {
        // The token travels in the query string, while apptype goes in the POST body.
        OkHttpUtils.post().url("http://api.finance-app.example/Api/TSetup/androidpayhidefunctions?accesstoken="
                + AppApplication.cachedName).addParams("apptype", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // Any result other than the string "1", such as "0", opens the native
                        // recharge screen. A missing result makes getString throw, which ends in
                        // showRequestFailed.
                        if ("1".equals(json.getString("result"))) view.openAccountPage(); else view.openRecharge();
                    } else if ("404".equals(code)) {
                        view.requestAccessToken();
                    } else {
                        view.showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.showRequestFailed();
                }
            }
        });
    }
}
