package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article;

import android.content.Context;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MySubjectvie.SubjectiveView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Publishes a viewpoint: title, hex cover, body (inline images stand in it as <top>key</top>, each
 * such key sent with its image's hex); code "200" is success, others show the server's message.
 */
public class ArticleUploader {
    private final SubjectiveView view;

    public ArticleUploader(SubjectiveView view) {
        this.view = view;
    }

    public void publishArticle(Context context, String url, String title, String cover, String content,
                               List<String> titles, Map<String, String> images) {
        PostFormBuilder form = OkHttpUtils.post().url(url)
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("ptitle", title)
                .addParams("coverimg", cover)
                .addParams("pcontent", content);
        // titles are the image keys still standing in the body (<top>key</top>); removed images stay behind
        for (String key : titles) {
            if (images.containsKey(key)) {
                form.addParams(key, images.get(key));
            }
        }
        form.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onUploadFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    if ("200".equals(json.getString("code"))) {
                        view.onPublishSuccess();
                    } else {
                        view.showError(json.optString("msg"));
                    }
                } catch (Exception e) {
                    view.onUploadFailed();
                }
            }
        });
    }
}
