/*
 * One search call fills the first step's list of questions already asked and hands the results to
 * the AskSharesView given at construction; the caller builds the full query URL.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article;

import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.AskSharesView;
import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Searches the questions already asked (Api/Appfinac/prosearch) while the user types a stock
 * question; code 404 means the token is gone.
 */
public class AskSharesPresenter {
    private final AskSharesView view;

    public AskSharesPresenter(AskSharesView view) {
        this.view = view;
    }

    public void search(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // Only 200 and 404 reach the view; other codes, a 200 with no result field,
                    // and bad JSON are only logged, and a failed request does nothing.
                    if ("200".equals(code)) {
                        ArrayList<AskedSharesItem.ResultBean> shares = new Gson().fromJson(json.getString("result"),
                                new TypeToken<ArrayList<AskedSharesItem.ResultBean>>() {}.getType());
                        // A null Gson result becomes an empty list, so the view always receives a
                        // list.
                        view.showAskedShares(shares == null ? new ArrayList<AskedSharesItem.ResultBean>() : shares);
                    } else if ("404".equals(code)) {
                        view.requestAccessToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
