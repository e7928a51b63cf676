/*
 * loadAnswers fetches the first page of the signed-in user's answers, with the token pasted into
 * the query. It reshapes each row for the list and hands the result off through EventBus rather
 * than through the view. The view hears only about the loading, empty, error, finished and
 * token-expiry states.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.AnswerListBean;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.AnswerView;
import com.albefen.jiuducaijing.event.AnswerListEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * My answers from Api/Appfinac/myanswer (answerType 1), each row as question title, my answer, time
 * and asker, posted as an AnswerListEvent; none shows the empty page.
 */
public class AnswerPresenter {
    private final AnswerView view;

    public AnswerPresenter(AnswerView view) {
        this.view = view;
    }

    public void loadAnswers() {
        view.showLoading();
        OkHttpUtils.get().url("http://api.finance-app.example/Api/Appfinac/myanswer?answerType=1&pageIndex=1&isreward=0&accesstoken="
                + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // hideLoading comes first on both the failure and the reply path, so the spinner
                // goes away even when parsing later fails.
                view.hideLoading();
                view.onLoadError();
            }

            @Override
            public void onResponse(String response, int id) {
                view.hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // A 401 asks for a new token and still ends the load, without touching the
                    // list.
                    if ("401".equals(code)) {
                        view.requestAccessToken();
                        view.onLoadFinished();
                        return;
                    }
                    JSONArray rows = new JSONArray();
                    // Any code other than 200 and 401 is treated as no rows, so it ends on the
                    // empty state rather than on an error.
                    JSONArray result = "200".equals(code) ? json.getJSONArray("result") : new JSONArray();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject r = result.getJSONObject(i);
                        // Each server row is renamed field by field: fcnmesgtitle becomes problem,
                        // fcnmesginfo becomes content, createtime becomes create_time and nickname
                        // becomes username, while headimage keeps its name; optString turns a
                        // missing field into an empty string.
                        rows.put(new JSONObject().put("problem", r.optString("fcnmesgtitle")).put("content", r.optString("fcnmesginfo"))
                                .put("create_time", r.optString("createtime")).put("headimage", r.optString("headimage"))
                                .put("username", r.optString("nickname")));
                    }
                    if (rows.length() == 0) {
                        view.showEmptyState();
                    } else {
                        ArrayList<AnswerListBean> list = new Gson().fromJson(rows.toString(), new TypeToken<ArrayList<AnswerListBean>>() {}.getType());
                        // The list goes out as an AnswerListEvent before onLoadFinished; the empty
                        // branch calls only showEmptyState.
                        EventBus.getDefault().post(new AnswerListEvent(list));
                        view.onLoadFinished();
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing code, or a 200 without a result array ends here as a
                    // load error.
                    view.onLoadError();
                }
            }
        });
    }
}
