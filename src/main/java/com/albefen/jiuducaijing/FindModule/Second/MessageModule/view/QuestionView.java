/*
 * QuestionPresenter calls showLoading before the request and hideLoading ahead of every other
 * callback it makes.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

/** What QuestionPresenter tells the 我的提问 screen. */
public interface QuestionView {
    void showLoading();

    void hideLoading();

    void unregisterEventBus();

    void onLoadError();

    void onLoadFinished();

    void requestAccessToken();

    void showEmptyState();

    void showEmptyView();
}
