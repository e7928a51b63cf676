/*
 * Makes one GET to the URL the caller built and maps the reply onto FindView. Each outcome ends in
 * exactly one view call: the result opened, a token request, the server's message, or a failure.
 */
package com.albefen.jiuducaijing.FindModule.presenter;

import com.albefen.jiuducaijing.FindModule.view.FindView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Asks Api/TSetup/getactivitygus for the page of the current activity (股神争霸) and has the view
 * open it; code 404 means the token is gone.
 */
public class FindPresenter {
    private final FindView view;

    public FindPresenter(FindView view) {
        this.view = view;
    }

    public void fetchActivityUrl(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // getString throws when result is missing, which lands in the catch and
                        // reports failure instead of opening a page.
                        view.openStockBattle(json.getString("result"));
                    } else if ("404".equals(code)) {
                        view.requestAccessToken();
                    } else {
                        view.showMessage(json.optString("msg"));
                    }
                } catch (Exception e) {
                    // Parse errors report the same failure as network errors, so the view cannot
                    // tell the two apart.
                    view.onRequestFailed();
                }
            }
        });
    }
}
