/*
 * Both loads fetch a caller-built url and parse the result through one shared helper. On a first
 * load, every failure calls markLoadFailed before any message, and success returns early so it
 * never does. A further page only appends, reporting server messages through showMessage instead
 * of showErrorMessage.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article;

import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer.AnswerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads a Q&A list of the finance circle (Api/Appfinac/proble) page by page: page 1 fills the
 * list or shows it empty, later pages are appended; code 404 means the token is gone.
 */
public class AnswerPresenter {
    private final AnswerView view;

    public AnswerPresenter(AnswerView view) {
        this.view = view;
    }

    /**
     * The url must carry every parameter, page and token included; nothing is added here.
     */
    public void loadAnswers(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // markLoadFailed always comes before the message, here and on every other failure
                // path of this load.
                view.markLoadFailed();
                view.showRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<AnswerItem> items = items(json);
                        if (items.isEmpty()) {
                            view.showEmpty();
                        } else {
                            // code is always "200" at this point.
                            view.showAnswers(code, items);
                        }
                        // Returning here keeps success from reaching markLoadFailed below.
                        return;
                    }
                    view.markLoadFailed();
                    if ("404".equals(code)) {
                        view.requestAccessToken();
                    } else {
                        // optString gives an empty string when msg is absent, so the view may
                        // receive "".
                        view.showErrorMessage(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.markLoadFailed();
                    // Bad JSON or a missing code key ends the same way as a network failure.
                    view.showRequestFailed();
                }
            }
        });
    }

    public void loadMoreAnswers(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike a first load, a failed further page does not call markLoadFailed.
                view.showRequestFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<AnswerItem> items = items(json);
                        // An empty further page changes nothing on screen.
                        if (!items.isEmpty()) {
                            view.appendAnswers(items);
                        }
                    } else if ("404".equals(code)) {
                        // Token loss is handled the same way as on a first load.
                        view.requestAccessToken();
                    } else {
                        // Uses showMessage, not the showErrorMessage of a first load.
                        view.showMessage(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.showRequestFailed();
                }
            }
        });
    }

    /**
     * Shared by both loads; it never returns null.
     */
    private static ArrayList<AnswerItem> items(JSONObject json) {
        // A missing result reads as "[]" and so yields an empty list instead of throwing.
        ArrayList<AnswerItem> items = new Gson().fromJson(json.optString("result", "[]"), new TypeToken<ArrayList<AnswerItem>>() {}.getType());
        // Gson returns null for the text null, which this turns into an empty list.
        return items == null ? new ArrayList<AnswerItem>() : items;
    }
}
