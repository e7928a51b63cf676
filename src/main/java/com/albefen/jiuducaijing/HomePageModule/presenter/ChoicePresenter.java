/*
 * Runs GET requests against caller-built URLs and reports through ChoiceView: a first load and a
 * load-more share one response handler, and a separate request fetches quotes. The two loads
 * differ only in which view callbacks fire and in that only the first one reads the banners; both
 * put their lists into a Bundle as parcelable lists.
 */
package com.albefen.jiuducaijing.HomePageModule.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceView;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.StockBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads a market page of the home tab: rooms and banners from Api/TAdvert/gethomeAdvert (result
 * "zhibo" and "list"), and the quote marquee from Api/TDataApi/{type}. Code 404 means the access
 * token is gone.
 */
public class ChoicePresenter {
    private final ChoiceView view;
    private final Gson gson = new Gson();

    public ChoicePresenter(ChoiceView view) {
        this.view = view;
    }

    public void loadData(String url) {
        load(url, true);
    }

    public void loadMore(String url) {
        load(url, false);
    }

    private void load(String url, final boolean first) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRequestError();
                // A network error always calls onRequestError, then the mode's own failure
                // callback.
                if (first) view.onRefreshFailed(); else view.onMoreLoadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        JSONObject result = json.getJSONObject("result");
                        // A missing zhibo or list key falls back to "[]", which gives an empty
                        // list rather than an error; the lists go into the Bundle under
                        // "ChoiceItem" and "ChoiceBanner".
                        ArrayList<ChoiceItem> rooms = gson.fromJson(result.optString("zhibo", "[]"), new TypeToken<ArrayList<ChoiceItem>>() {}.getType());
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("ChoiceItem", rooms);
                        if (first) {
                            ArrayList<ChoiceBanner> banners = gson.fromJson(result.optString("list", "[]"), new TypeToken<ArrayList<ChoiceBanner>>() {}.getType());
                            bundle.putParcelableArrayList("ChoiceBanner", banners);
                            view.onDataLoaded(bundle);
                        } else {
                            view.onMoreDataLoaded(bundle);
                        }
                    } else if ("404".equals(code)) {
                        // A 404 calls onNotFound before requestAccessToken, in both modes.
                        view.onNotFound();
                        view.requestAccessToken();
                    } else if (first) {
                        view.onRefreshFailed();
                    } else {
                        view.onNoMoreData();
                    }
                } catch (Exception e) {
                    // A parse error on a later page uses onLoadMoreError, a different callback
                    // from the onMoreLoadFailed used for network errors.
                    if (first) view.onRefreshFailed(); else view.onLoadMoreError();
                }
            }
        });
    }

    /**
     * Quote data reaches the view only on a 200 reply with a parseable result; network errors,
     * other codes and parse failures leave the view untouched.
     */
    public void loadStockData(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if ("200".equals(json.getString("code"))) {
                        ArrayList<StockBean> stocks = gson.fromJson(json.getString("result"), new TypeToken<ArrayList<StockBean>>() {}.getType());
                        view.onStockData(stocks);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
