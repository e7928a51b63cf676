/*
 * Fetches video pages from caller-built URLs in two modes that share one reply parser:
 * refreshVideos replaces the list and ends each failure in the retry panel, while loadMoreVideos
 * appends and, on failure, resets the load-more control before reporting. The caller puts the page
 * number in the URL, and this class keeps no paging state.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.presenter;

import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.WonderfulVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Loads a category's videos (Api/TVideo/getvideospage) page by page: page 1 fills the list (or
 * shows no data / retry), later pages are appended until one comes back empty; code 404 means the
 * token is gone.
 */
public class WonderfulVideoPresenter {
    private final WonderfulVideoView view;

    public WonderfulVideoPresenter(WonderfulVideoView view) {
        this.view = view;
    }

    /**
     * Each failing path ends in showRetry, including a 404, where refreshAccessToken is called
     * first; the request itself is not repeated here.
     */
    public void refreshVideos(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showRetry();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<VideoSpageItem> videos = videos(json);
                        if (videos.isEmpty()) {
                            view.showNoData();
                        } else {
                            view.showVideos(videos);
                        }
                    } else if ("404".equals(code)) {
                        view.refreshAccessToken();
                        view.showRetry();
                    } else {
                        view.showError(json.optString("msg"));
                        view.showRetry();
                    }
                } catch (Exception e) {
                    view.showRetry();
                }
            }
        });
    }

    /**
     * A 200 reply with an empty result reports the end of the list through showNoMoreData; that
     * path and a successful append return without calling resetLoadMore.
     */
    public void loadMoreVideos(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.resetLoadMore();
                view.showLoadMoreError("请求失败，请稍后再试。");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    if ("200".equals(code)) {
                        ArrayList<VideoSpageItem> videos = videos(json);
                        if (videos.isEmpty()) {
                            view.showNoMoreData();
                        } else {
                            view.appendVideos(videos);
                        }
                        return;
                    }
                    // Reached only for codes other than 200: the load-more control is reset first,
                    // then a 404 asks for a new token without a message while any other code shows
                    // the server's msg.
                    view.resetLoadMore();
                    if ("404".equals(code)) {
                        view.refreshAccessToken();
                    } else {
                        view.showLoadMoreError(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.resetLoadMore();
                    view.showLoadMoreError("请求失败，请稍后再试。");
                }
            }
        });
    }

    /**
     * A missing result becomes "[]", and a null from Gson is replaced by an empty list, so callers
     * need only isEmpty to spot an empty page; a result that is not a list makes Gson throw into
     * the callers' catch blocks.
     */
    private static ArrayList<VideoSpageItem> videos(JSONObject json) {
        ArrayList<VideoSpageItem> videos = new Gson().fromJson(json.optString("result", "[]"), new TypeToken<ArrayList<VideoSpageItem>>() {}.getType());
        return videos == null ? new ArrayList<VideoSpageItem>() : videos;
    }
}
