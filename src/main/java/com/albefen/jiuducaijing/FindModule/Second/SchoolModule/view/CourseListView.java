package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

import com.albefen.jiuducaijing.Bean.TVideo;

import java.util.ArrayList;

/** What CoursePresenter tells the school screen (and the screen's own set-up steps). */
public interface CourseListView {
    void initContentView();

    void initData();

    void onLoadStart();

    void onLoadFinish();

    void onLoadError();

    void onLoadEmpty();

    void setupFragments();

    void showVideos(ArrayList<TVideo> videos);

    void showNoAttention();
}
