/*
 * AnswerPresenter calls showLoading before its request and hideLoading first in both the error and
 * the response callbacks.
 */
package com.albefen.jiuducaijing.FindModule.Second.MessageModule.view;

/** What AnswerPresenter tells the 我的回答 screen. */
public interface AnswerView {
    void showLoading();

    void hideLoading();

    void unregisterEventBus();

    void onLoadError();

    void onLoadFinished();

    void requestAccessToken();

    void showEmptyState();

    void showEmptyView();
}
