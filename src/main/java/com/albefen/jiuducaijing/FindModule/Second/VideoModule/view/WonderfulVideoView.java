/*
 * Callbacks for a paged video list: the first page, empty, retry and error states, a token
 * refresh, and appended pages with their failure and end-of-data signals.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import com.albefen.jiuducaijing.Bean.VideoSpageItem;

import java.util.ArrayList;

/** What WonderfulVideoPresenter tells a video list page. */
public interface WonderfulVideoView {
    void showVideos(ArrayList<VideoSpageItem> videoList);

    void showRetry();

    void showNoData();

    void showError(String message);

    void refreshAccessToken();

    void appendVideos(ArrayList<VideoSpageItem> list);

    void resetLoadMore();

    void showLoadMoreError(String message);

    void showNoMoreData();
}
