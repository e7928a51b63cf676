package com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view;

import com.albefen.jiuducaijing.Bean.TVideo;

import java.util.ArrayList;

/** What VideoSpagePresenter tells the video space screen (and the screen's own set-up steps). */
public interface VideoSpageView {
    void initContentView();

    void initListeners();

    void onDataLoadStart();

    void onDataLoadEnd();

    void onDataLoadFailed();

    void showVideoList(ArrayList<TVideo> videos);

    void showAttentionEmpty();

    void requestAccessToken();

    void showToast(String msg);
}
