/*
 * loadQuestions asks for the first page of the user's questions, with the token in the query
 * string, and passes a non-empty list on through EventBus. The view gets only the loading, empty,
 * error, finished and token-expiry signals.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.QuestionListBean;
import com.albefen.jiuducaijing.FindModule.Second.MessageModule.view.QuestionView;
import com.albefen.jiuducaijing.event.QuestionListEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/** My questions from Api/Appfinac/myQuestions, posted as a QuestionListEvent; none shows the empty page. */
public class QuestionPresenter {
    private final QuestionView view;

    public QuestionPresenter(QuestionView view) {
        this.view = view;
    }

    public void loadQuestions() {
        view.showLoading();
        OkHttpUtils.get().url("http://api.finance-app.example/Api/Appfinac/myQuestions?pageIndex=1&proType=0&accesstoken="
                + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner is hidden before anything else on both paths.
                view.hideLoading();
                view.onLoadError();
            }

            @Override
            public void onResponse(String response, int id) {
                view.hideLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // A 401 requests a fresh token and ends the load without showing the empty
                    // page.
                    if ("401".equals(code)) {
                        view.requestAccessToken();
                        view.onLoadFinished();
                        return;
                    }
                    // Codes other than 200 skip parsing and leave list null, which shows the empty
                    // page rather than an error.
                    ArrayList<QuestionListBean> list = "200".equals(code) ? new Gson().<ArrayList<QuestionListBean>>fromJson(
                            json.getString("result"), new TypeToken<ArrayList<QuestionListBean>>() {}.getType()) : null;
                    // A null from Gson, which comes from a null result, is handled like an empty
                    // list.
                    if (list == null || list.isEmpty()) {
                        view.showEmptyState();
                    } else {
                        EventBus.getDefault().post(new QuestionListEvent(list));
                        view.onLoadFinished();
                    }
                } catch (Exception e) {
                    // Unparsable JSON, or a missing code or result, reports a load error.
                    view.onLoadError();
                }
            }
        });
    }
}
