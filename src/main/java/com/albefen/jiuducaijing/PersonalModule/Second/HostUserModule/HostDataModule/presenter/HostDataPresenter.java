/*
 * Sends the anchor-head request as a POST with the token, user id and app type. Both follow
 * actions go through one GET helper whose boolean picks which set of view callbacks answers. The
 * view hears loadData before the head request goes out and hideRefreshing after any reply or
 * failure. Each request reads the token from AppApplication.cachedName when it is built, so a
 * refreshed token is used on the next call.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Anchor;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * An anchor's page: the head (Api/TUser/showanchoruserInfo) and follow / unfollow
 * (Api/Tpersonal/focus, cancelFocus). 404 or 401 means the token is gone, 1074 that a guest must
 * log in first, 300 that the taps came too fast.
 */
public class HostDataPresenter {
    /**
     * The base for every path here; the head and focus calls each append their own path.
     */
    private static final String HOST = "http://api.finance-app.example/Api/";
    private final HostDataView view;

    public HostDataPresenter(HostDataView view) {
        this.view = view;
    }

    public void loadHostData(String userId) {
        view.loadData();
        OkHttpUtils.post().url(HOST + "TUser/showanchoruserInfo")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName)).addParams("userid", userId)
                .addParams("apptype", "2").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only stops the refresh indicator; the page keeps what
                        // it already showed.
                        view.hideRefreshing();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        view.hideRefreshing();
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            if ("200".equals(code)) {
                                Anchor anchor = new Gson().fromJson(json.getString("result"), Anchor.class);
                                // The follow state is read from the parsed anchor and passed
                                // alongside it.
                                view.showAnchorInfo(anchor, anchor.getFocus());
                            } else if ("404".equals(code) || "401".equals(code)) {
                                view.refreshAccessToken();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void follow(String userId) {
        // Follow and unfollow differ only in their path and in which callbacks answer.
        focus("Tpersonal/focus", userId, true);
    }

    public void unfollow(String userId) {
        focus("Tpersonal/cancelFocus", userId, false);
    }

    private void focus(String path, String userId, final boolean follow) {
        // Here the parameters are joined into the query string, while the head request sends them
        // as form fields.
        OkHttpUtils.get().url(HOST + path + "?accesstoken=" + AppApplication.cachedName + "&userid=" + userId
                + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (follow) view.onFollowFailed(); else view.onUnfollowFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                String code;
                try {
                    code = new JSONObject(response).getString("code");
                } catch (Exception e) {
                    // An unreadable reply gets an empty code, which falls through to the failure
                    // branch.
                    code = "";
                }
                if ("200".equals(code)) {
                    if (follow) view.onFollowSuccess(); else view.onUnfollowSuccess();
                } else if ("404".equals(code) || "401".equals(code)) {
                    view.refreshAccessToken();
                } else if ("1074".equals(code)) {
                    view.showLoginDialog();
                } else if ("300".equals(code)) {
                    if (follow) view.onFollowClickTooFast(); else view.onUnfollowClickTooFast();
                } else {
                    // Any code not listed above counts as a failed follow or unfollow.
                    if (follow) view.onFollowFailed(); else view.onUnfollowFailed();
                }
            }
        });
    }
}
