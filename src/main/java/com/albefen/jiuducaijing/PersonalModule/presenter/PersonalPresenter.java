/*
 * Sends two independent requests for the personal tab, each with the cached token in the query
 * string, and turns each reply's code into one PersonalView callback. They treat failure
 * differently. The user request empties only the stats on a transport error but clears the whole
 * info on a bad code or an unparseable reply. The account request reports a network error for both
 * a transport error and an unparseable reply.
 */
package com.albefen.jiuducaijing.PersonalModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Getuser;
import com.albefen.jiuducaijing.PersonalModule.view.PersonalView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The "me" tab's requests: the signed-in user's counts (Api/TUser/getuserclassify) and which
 * recharge page "my account" opens (Api/TSetup/androidpayhidefunctions: "1" the web page, "0" the
 * native one). Code 404 means the token is gone.
 */
public class PersonalPresenter {
    private final PersonalView view;

    public PersonalPresenter(PersonalView view) {
        this.view = view;
    }

    public void requestUserInfo() {
        OkHttpUtils.get().url("http://api.finance-app.example/Api/TUser/getuserclassify?accesstoken="
                + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.clearUserStats();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // result holds the user as JSON text that Gson maps onto Getuser; a
                        // mismatch throws into the catch and clears the info.
                        view.showUserInfo(new Gson().fromJson(json.getString("result"), Getuser.class));
                    } else if ("404".equals(code)) {
                        view.refreshAccessToken();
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
        OkHttpUtils.post().url("https://api.finance-app.example/Api/TSetup/androidpayhidefunctions?accesstoken="
                + AppApplication.cachedName).addParams("apptype", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showNetError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // Only the exact text "1" opens the web page; "0" or any other result
                        // opens the native recharge screen.
                        if ("1".equals(json.getString("result"))) {
                            view.openRechargePage();
                        } else {
                            view.openRecharge();
                        }
                    } else if ("404".equals(code)) {
                        view.retryAccessToken();
                    } else {
                        // optString yields an empty string when msg is absent, so the toast may be
                        // blank.
                        view.showToast(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.showNetError();
                }
            }
        });
    }
}
