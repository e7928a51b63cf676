/*
 * Two separate server calls back the final step of asking about a stock, and both report to the
 * AskSharesLastView given at construction. searchTopics fills the topic list the user picks from.
 * publish then sends the question with those picks, turning each chosen tag name into its id
 * through the tagIds map the caller keeps. Both branch on the reply's code field, so a reply that
 * has no code or is not valid JSON falls into the catch blocks.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares.AskSharesLastView;
import com.albefen.jiuducaijing.bean.AskSharesLastItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The last ask-about-a-stock step: searches topics (Api/Appfinac/topsearch) and publishes the
 * question with the chosen topics' ids, comma-joined (Api/TArticle/addproblme). The picture, if
 * any, goes as its hex under its key. 404 means the token is gone; 300 with the server's
 * not-logged-in message asks the user to log in.
 */
public class AskSharesLastPresenter {
    private final AskSharesLastView view;

    public AskSharesLastPresenter(AskSharesLastView view) {
        this.view = view;
    }

    public void searchTopics(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Only codes 200 and 404 reach the view; any other code, a 200 with no result
                // field, or bad JSON is only logged.
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<AskSharesLastItem> items = new Gson().fromJson(json.getString("result"),
                                new TypeToken<ArrayList<AskSharesLastItem>>() {}.getType());
                        // Gson gives null for a null result, so an empty list goes out instead and
                        // the view always receives a list.
                        view.showAskedLastItems(items == null ? new ArrayList<AskSharesLastItem>() : items);
                    } else if ("404".equals(code)) {
                        view.requestAccessToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void publish(String url, String title, String content, String key, String imagePath, String image,
                        List<String> tags, Map<String, String> tagIds) {
        // String.valueOf sends an unset token as the text null rather than failing; a null content
        // is sent as an empty string.
        PostFormBuilder form = OkHttpUtils.post().url(url)
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("proble_title", title)
                .addParams("proble_content", content == null ? "" : content);
        // Ids keep the order of tags, comma-separated with no trailing comma: tags [A, B] with A→3
        // and B→7 give "3,7", and no tags give an empty topicid; a tag missing from tagIds adds
        // the text null.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(tagIds.get(tags.get(i)));
        }
        form.addParams("topicid", ids.toString());
        // Only the picture's content goes up, under its key; imagePath is checked here but never
        // sent.
        if (imagePath != null && image != null && key != null) {
            form.addParams(key, image);
        }
        form.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError("请求失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    String msg = json.optString("msg");
                    // The order of branches matters: code 300 alone does not bring the login
                    // prompt, because the message must match the server's not-logged-in text
                    // exactly; otherwise it is shown as a plain message, like any other code.
                    if ("200".equals(code)) {
                        view.onPublishSuccess();
                    } else if ("404".equals(code)) {
                        view.retryAccessToken();
                    } else if ("300".equals(code) && "不登陆用户不能发表观点".equals(msg)) {
                        view.onLoginRequired();
                    } else {
                        view.showMessage(msg);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed gets the same message as a failed request.
                    view.showError("请求失败，请稍后再试");
                }
            }
        });
    }
}
