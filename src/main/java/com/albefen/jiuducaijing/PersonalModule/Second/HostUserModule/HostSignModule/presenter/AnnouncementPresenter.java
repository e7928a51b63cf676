/*
 * Posts the new announcement text with the session token as form fields and maps the reply's code
 * to one view callback. The whole reply body is parsed by Gson into an Announcement, whose code
 * decides the outcome, and that same object is handed to the view on success. Transport failures
 * show a fixed message instead of the failure callback.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.presenter;

import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.Announcement;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view.AnnouncementView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Saves the anchor's room announcement with Api/TUser/mdynotice. The server answers 300 when it
 * was changed too recently and 404 when the token is gone.
 */
public class AnnouncementPresenter {
    private final AnnouncementView view;

    public AnnouncementPresenter(AnnouncementView view) {
        this.view = view;
    }

    /**
     * The token is passed through String.valueOf, so a null AppApplication.cachedName goes out as
     * the text "null" and the request is still sent.
     */
    public void updateAnnouncement(String notice) {
        OkHttpUtils.post().url("http://api.app-backend.example/Api/TUser/mdynotice")
                .addParams("accesstoken", String.valueOf(AppApplication.cachedName))
                .addParams("notice", notice)
                .addParams("apptype", "2")
                .addParams("versionCode", "2.2.4")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showMessage("请求失败，请稍后再试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Announcement reply;
                        // Malformed JSON is caught and becomes a null reply, and Gson also returns
                        // null for an empty body, so both end in onModifyFailed. Any code other
                        // than 200, 300 or 404 ends there too.
                        try {
                            reply = new Gson().fromJson(response, Announcement.class);
                        } catch (JsonParseException e) {
                            reply = null;
                        }
                        if (reply == null) {
                            view.onModifyFailed();
                        } else if ("200".equals(reply.getCode())) {
                            view.onModifySuccess(reply);
                        } else if ("300".equals(reply.getCode())) {
                            view.onModifyTooFrequent();
                        } else if ("404".equals(reply.getCode())) {
                            view.requestToken();
                        } else {
                            view.onModifyFailed();
                        }
                    }
                });
    }
}
