/*
 * Fetches the category list from a caller-built URL, starting with onDataLoadStart and ending in
 * onDataLoadEnd, onDataLoadFailed or both. Every path other than a non-empty list also calls
 * showAttentionEmpty, so the view always ends on either the list or the empty panel.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.presenter;

import com.albefen.jiuducaijing.Bean.TVideo;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view.VideoSpageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads the video categories (Api/TVideo/getcattypeid) for the video space's tabs; a failed or
 * empty reply shows the retry panel, code 404 means the token is gone.
 */
public class VideoSpagePresenter {
    private final VideoSpageView view;

    public VideoSpagePresenter(VideoSpageView view) {
        this.view = view;
    }

    public void loadVideoTypes(String url) {
        view.onDataLoadStart();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onDataLoadFailed();
                view.showAttentionEmpty();
            }

            @Override
            public void onResponse(String response, int id) {
                // onDataLoadEnd runs before parsing, so a reply that fails to parse gets
                // onDataLoadEnd and then onDataLoadFailed from the catch.
                view.onDataLoadEnd();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        // Gson may return null as well as an empty list; both take the empty
                        // panel.
                        ArrayList<TVideo> types = new Gson().fromJson(json.getString("result"), new TypeToken<ArrayList<TVideo>>() {}.getType());
                        if (types == null || types.isEmpty()) {
                            view.showAttentionEmpty();
                        } else {
                            view.showVideoList(types);
                        }
                    } else if ("404".equals(code)) {
                        // A 404 asks the view for a new token but does not retry, and the empty
                        // panel is still shown.
                        view.requestAccessToken();
                        view.showAttentionEmpty();
                    } else {
                        view.showToast(json.optString("msg"));
                        view.showAttentionEmpty();
                    }
                } catch (Exception e) {
                    view.onDataLoadFailed();
                    view.showAttentionEmpty();
                }
            }
        });
    }
}
