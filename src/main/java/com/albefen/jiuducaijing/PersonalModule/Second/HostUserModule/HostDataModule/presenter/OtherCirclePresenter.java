/*
 * Loads an anchor's circle posts with GET requests. The first page is built here with p=1, the
 * token from AppApplication.cachedName and the user id. Later pages use the URL the caller passes.
 * One private load uses its first flag to decide whether the result replaces the list, is
 * appended, or leaves the empty page.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.OtherCircleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/** An anchor's circle posts from Api/Tpersonal/getcirclelist, page by page; none shows the empty page. */
public class OtherCirclePresenter {
    private final OtherCircleView view;

    public OtherCirclePresenter(OtherCircleView view) {
        this.view = view;
    }

    public void loadCircles(String userId) {
        load("http://api.newsapp.example/Api/Tpersonal/getcirclelist?p=1&accesstoken=" + AppApplication.cachedName
                + "&userid=" + userId + "&apptype=2&versionCode=2.2.4", true);
    }

    /**
     * The caller builds the full URL, including the page number.
     */
    public void loadMoreCircles(String url) {
        load(url, false);
    }

    private void load(String url, final boolean first) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            // Network failures are dropped without telling the view.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than 200 gives null instead of a list.
                    ArrayList<CirclePage> pages = "200".equals(json.getString("code"))
                            ? new Gson().<ArrayList<CirclePage>>fromJson(json.getString("result"), new TypeToken<ArrayList<CirclePage>>() {}.getType())
                            : null;
                    if (!first) {
                        // Later pages are handed over as they are, so appendCircles may receive
                        // null or an empty list.
                        view.appendCircles(pages);
                    } else if (pages == null || pages.isEmpty()) {
                        view.showContent();
                    } else {
                        view.showCircles(pages);
                    }
                } catch (Exception e) {
                    // Bad JSON is only logged.
                    e.printStackTrace();
                }
            }
        });
    }
}
