/*
 * Sends the video page's requests and turns each JSON reply into calls on a VideoDetailView, and
 * every reply is acted on only when its code is "200". The presenter keeps no state besides the
 * view, so requests can overlap and nothing is cached. A successful comment send chains into
 * loadComments for page 1, the only place one request starts another. prepareVideo uses only the
 * device's current connection and sends no request.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CommentItem;
import com.albefen.jiuducaijing.Bean.GuessVideoBean;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.VideoDetailView;
import com.albefen.jiuducaijing.event.VideoGuessResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.universalvideoview.UniversalVideoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The older video page's data: the video's details with its favourite state, share link and the
 * videos to guess (Api/TVideo/getvideodetail), its comments twenty a page
 * (Api/TvideoComments/commentsList), a new comment (addComments) and a favourite or its removal
 * (Api/Tpersonal/newCourseCollect, type "1" add, "2" cancel).
 */
public class VideoDetailPresenter {
    private static final String HOST = "http://api.videoapp.example/";
    private final VideoDetailView view;

    public VideoDetailPresenter(VideoDetailView view) {
        this.view = view;
    }

    /**
     * showProgress is optional, but hideProgress runs on every reply and every error, so an
     * implementation must tolerate hiding a progress indicator that was never shown.
     */
    public void loadVideoInfo(String nid, Context context, boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        OkHttpUtils.post().url(HOST + "Api/TVideo/getvideodetail")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("nid", nid)
                .addParams("uuid", AppApplication.getDeviceUuid())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        view.hideProgress();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any code other than 200 ends silently after progress is hidden: no
                            // collection state, share data or guess list reaches the view.
                            if (!"200".equals(json.getString("code"))) {
                                return;
                            }
                            JSONObject result = json.getJSONObject("result");
                            // On success the view gets the collection state, then share data, then
                            // the guess list with the comment count; a missing videos array makes
                            // getJSONArray throw after the first two calls have already been made.
                            view.setCollectionState(result.optString("isfavorite"), result.optString("favoritecount"));
                            view.showShareDialog(result.optString("trackurl"), result.optString("title"), result.optString("description"));
                            ArrayList<GuessVideoBean> videos = new Gson().fromJson(result.getJSONArray("videos").toString(),
                                    new TypeToken<ArrayList<GuessVideoBean>>() {
                                    }.getType());
                            view.showGuessList(new VideoGuessResult(videos), result.optString("fcncommentnum"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * page is 1-based (page 1 is the special case below) and goes to the server as p with a fixed
     * size of twenty; the same number travels back unchanged to showComments.
     */
    public void loadComments(String nid, final int page) {
        OkHttpUtils.get().url(HOST + "Api/TvideoComments/commentsList")
                .addParams("vid", nid)
                .addParams("p", String.valueOf(page))
                .addParams("pageSize", "20")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error leaves comment loading enabled, so the list can ask for
                        // the page again.
                        view.setLoadCommentsEnabled(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // A non-200 code means there are no comments for that page: for page 1
                            // the list is cleared, while for page 3, say, loading is switched off
                            // and paging stops.
                            if ("200".equals(json.getString("code"))) {
                                ArrayList<CommentItem> list = new Gson().fromJson(json.getJSONArray("result").toString(),
                                        new TypeToken<ArrayList<CommentItem>>() {
                                        }.getType());
                                view.showComments(list, page);
                            } else if (page == 1) {
                                view.clearComments();
                            } else {
                                view.setLoadCommentsEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * comment must not be null because trim is called on it; blank or whitespace-only text gets
     * the empty-comment message and is never sent.
     */
    public void sendComment(final String nid, String comment) {
        if (comment.trim().isEmpty()) {
            view.showCommentResult("评论内容不可为空", "");
            return;
        }
        // toggleSpeakClickable is called once here and once in each callback, so the send control
        // is flipped while the request runs and flipped back when it ends; an extra or missing
        // call would leave it inverted.
        view.toggleSpeakClickable();
        OkHttpUtils.get().url(HOST + "Api/TvideoComments/addComments")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("comment", comment)
                .addParams("vid", nid)
                .addParams("apptype", "2")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.toggleSpeakClickable();
                        view.showCommentResult("请求失败，请稍后再试。", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        view.toggleSpeakClickable();
                        try {
                            JSONObject json = new JSONObject(response);
                            // On success the box is closed and the input cleared, the reply's
                            // result goes to showCommentResult as its second argument, and page 1
                            // of the comments is reloaded; nid is final so this callback can use
                            // it.
                            if ("200".equals(json.getString("code"))) {
                                view.hideCommentBox();
                                view.clearInput();
                                view.showCommentResult("评论成功", json.optString("result"));
                                loadComments(nid, 1);
                            } else {
                                view.showCommentResult(json.optString("msg"), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * list is forwarded unchanged, and type ("1" or "2") is passed back to showCollectResult only
     * on a 200 reply; a network error or any other code leaves the view unchanged.
     */
    public void collect(String list, final String type) {
        OkHttpUtils.post().url(HOST + "Api/Tpersonal/newCourseCollect")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("type", type)
                .addParams("list", list)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if ("200".equals(new JSONObject(response).getString("code"))) {
                                view.showCollectResult(type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** Plays at once on Wi-Fi; elsewhere the user is asked first. */
    public void prepareVideo(UniversalVideoView videoView) {
        // getActiveNetworkInfo returns null when nothing is connected; that case, like mobile
        // data, shows the Wi-Fi warning instead of starting playback.
        ConnectivityManager manager = (ConnectivityManager) videoView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) {
            videoView.start();
        } else {
            view.showWifiWarning();
        }
    }
}
