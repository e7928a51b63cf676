/*
 * Two loaders and two deleters each pass a partly built request to one private load or delete
 * method. That method appends the accesstoken, runs the request and maps the reply onto the view.
 * load decides by the page string whether to replace or append. delete decides by the single flag
 * which success callback to use.
 */
package com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CollectionBean;
import com.albefen.jiuducaijing.FindModule.Second.CollectionListModule.view.CollectionView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * My collected courses and videos (Api/Tpersonal/collectList) and my bought courses
 * (Api/Tpersonal/myBuy, buyType 1), page by page: page 1 replaces the list, later pages are
 * appended. Collections are removed with Api/Tpersonal/newCourseCollect (type "2"), purchases
 * with Api/Tpersonal/delMyBuy.
 */
public class CollectionPresenter {
    /**
     * Base of every request; paths are appended directly, so it must end with a slash.
     */
    private static final String HOST = "http://api.finance-app.example/";
    private final CollectionView view;

    public CollectionPresenter(CollectionView view) {
        this.view = view;
    }

    public void loadCollectionList(String page) {
        // The page goes both into the query and to load, which uses it to tell the first page from
        // later ones.
        load(OkHttpUtils.get().url(HOST + "Api/Tpersonal/collectList").addParams("pageIndex", page), page);
    }

    public void loadPurchaseList(String page) {
        // buyType is always "1", so only that kind of purchase is ever listed.
        load(OkHttpUtils.get().url(HOST + "Api/Tpersonal/myBuy").addParams("buyType", "1").addParams("pageIndex", page), page);
    }

    private void load(OkHttpRequestBuilder<?> request, final String page) {
        // The token is read from AppApplication.cachedName on each call, after the caller's own
        // parameters are in place.
        request.addParams("accesstoken", String.valueOf(AppApplication.cachedName)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure gives the same load error whatever the page.
                view.showLoadError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Starts empty so a non-200 code or a missing result goes down the empty paths
                    // below rather than failing.
                    ArrayList<CollectionBean> beans = new ArrayList<>();
                    // optJSONArray gives null when result is absent or not an array, so
                    // getJSONArray below is reached only when it cannot throw.
                    if ("200".equals(json.getString("code")) && json.optJSONArray("result") != null) {
                        beans = new Gson().fromJson(json.getJSONArray("result").toString(),
                                new TypeToken<ArrayList<CollectionBean>>() {
                                }.getType());
                    }
                    // Pages compare as text: only exactly "1" is the first page. Example: page "3"
                    // returning [] calls appendCollections(null), while page "1" returning []
                    // shows the empty state.
                    if (!"1".equals(page)) {
                        // Null, never an empty list, reaches the view when a later page has
                        // nothing.
                        view.appendCollections(beans.isEmpty() ? null : beans);
                    } else if (beans.isEmpty()) {
                        view.showEmptyState();
                    } else {
                        view.showCollections(beans);
                    }
                } catch (Exception e) {
                    // Bad JSON or a missing code key lands here.
                    view.showLoadError();
                }
            }
        });
    }

    public void deleteCollections(boolean single, String list) {
        // type is always "2"; list is sent exactly as the caller built it.
        delete(OkHttpUtils.post().url(HOST + "Api/Tpersonal/newCourseCollect").addParams("type", "2").addParams("list", list), single);
    }

    public void deletePurchases(boolean single, String courseIds) {
        // courseIds is sent exactly as the caller built it.
        delete(OkHttpUtils.post().url(HOST + "Api/Tpersonal/delMyBuy").addParams("courseIds", courseIds), single);
    }

    private void delete(OkHttpRequestBuilder<?> request, final boolean single) {
        request.addParams("accesstoken", String.valueOf(AppApplication.cachedName)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed delete leaves the list as it is; the view decides what to show.
                view.onDeleteFailure();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any code but "200" fails, and a missing code throws into the catch, which
                    // also fails.
                    if (!"200".equals(new JSONObject(response).getString("code"))) {
                        view.onDeleteFailure();
                    } else if (single) {
                        view.removeDeletedItem();
                    } else {
                        view.onDeleteSuccess();
                    }
                } catch (Exception e) {
                    view.onDeleteFailure();
                }
            }
        });
    }
}
