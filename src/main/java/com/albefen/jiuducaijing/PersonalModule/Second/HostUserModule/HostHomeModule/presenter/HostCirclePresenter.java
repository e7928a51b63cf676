/*
 * Fetches a page of circle posts with a GET, reads the JSON reply's code and sends each outcome to
 * the view. requestCircles and loadMoreCircles both go through load and differ only in the URL and
 * in the Done callback that receives a parsed 200 list. Error and non-200 handling is therefore
 * the same for first pages and later ones. The access token is read from AppApplication.cachedName
 * when the first-page URL is built, so it must be set before requestCircles is called.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view.HostCircleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * My circle posts from Api/Tpersonal/getcirclelist. The first list goes out on the EventBus (the
 * screen builds its adapter from it), later ones to showCircles; 4000 none, 404 the token is gone.
 */
public class HostCirclePresenter {
    private final HostCircleView view;

    public HostCirclePresenter(HostCircleView view) {
        this.view = view;
    }

    /**
     * Shows loading before the request, and load hides it on both the error and the response path.
     * With firstLoad true, the list is posted on the default EventBus instead of being handed to
     * the view, so it arrives only if a subscriber is registered for it.
     */
    public void requestCircles(final boolean firstLoad) {
        view.showLoading();
        load("https://api.newsapp.example/Api/Tpersonal/getcirclelist?p=1&accesstoken=" + AppApplication.cachedName
                + "&apptype=2&versionCode=2.2.4", new Done() {
            @Override
            public void list(ArrayList<CirclePage> pages) {
                view.showCircleList();
                if (firstLoad) EventBus.getDefault().post(pages); else view.showCircles(pages);
            }
        });
    }

    /**
     * The url is used as given, so the caller supplies the next page's full query, token included.
     * Unlike requestCircles, this does not call showLoading first.
     */
    public void loadMoreCircles(String url) {
        load(url, new Done() {
            @Override
            public void list(ArrayList<CirclePage> pages) {
                view.appendCircles(pages);
            }
        });
    }

    private interface Done {
        void list(ArrayList<CirclePage> pages);
    }

    private void load(String url, final Done done) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                view.hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        done.list(new Gson().<ArrayList<CirclePage>>fromJson(json.getString("result"), new TypeToken<ArrayList<CirclePage>>() {}.getType()));
                    } else if ("4000".equals(code)) {
                        view.showEmptyView();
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
