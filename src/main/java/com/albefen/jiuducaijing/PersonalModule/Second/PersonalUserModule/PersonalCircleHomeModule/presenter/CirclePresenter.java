/*
 * refresh and loadMore share load, which differs only by the first flag. A first page replaces the
 * list and may show the empty state, while later pages are appended. The first-page URL embeds the
 * current token, and loadMore uses the URL it is given unchanged.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.circle.CircleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads my circle posts from Api/Tpersonal/getcirclelist: 200 the posts, 4000 none, 404 the token
 * is gone, anything else its message.
 */
public class CirclePresenter {
    private final CircleView view;

    public CirclePresenter(CircleView view) {
        this.view = view;
    }

    public void refresh() {
        load("https://api.finance-app.example/Api/Tpersonal/getcirclelist?p=1&accesstoken=" + AppApplication.cachedName
                + "&apptype=2&versionCode=2.2.4", true);
    }

    public void loadMore(String url) {
        load(url, false);
    }

    private void load(String url, final boolean first) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                // The refresh indicator stops before parsing, so it ends whatever the code.
                // onError calls hideLoading instead and does not stop refreshing.
                view.stopRefreshing();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<CirclePage> pages = new Gson().fromJson(json.getString("result"), new TypeToken<ArrayList<CirclePage>>() {}.getType());
                        if (first) view.showCircleList(pages); else view.appendCircles(pages);
                    } else if ("4000".equals(code)) {
                        // A 4000 on a later page changes nothing, so the list already shown stays
                        // as it is.
                        if (first) view.showEmpty();
                    } else if ("404".equals(code)) {
                        view.refreshAccessToken();
                    } else {
                        view.showMessage(json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Covers unparsable replies and a 200 without a result field.
                    view.showRequestFailed();
                }
            }
        });
    }
}
