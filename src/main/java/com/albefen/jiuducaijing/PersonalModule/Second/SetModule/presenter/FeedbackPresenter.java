/*
 * Puts the screen into its loading state, posts the feedback content with the session token, and
 * hands back either the reply's raw code or an error. Reading the code is left to the view, so new
 * server codes need no change here.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback.FeedbackView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/** Sends the feedback text to Api/CompanyIntro/feedback and hands the reply's code to the screen. */
public class FeedbackPresenter {
    private final FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void submitFeedback(String content) {
        view.loadData();
        OkHttpUtils.post().url("http://api.finance-app.example/Api/CompanyIntro/feedback")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("content", content)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onRequestError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply without a code field throws from getString and is reported
                            // as a request error, the same as a transport failure.
                            view.onSubmitResult(new JSONObject(response).getString("code"));
                        } catch (Exception e) {
                            view.onRequestError();
                        }
                    }
                });
    }
}
