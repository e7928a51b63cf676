/*
 * Three loading-state callbacks: show, hide, and report a load failure.
 */
package com.albefen.jiuducaijing.view;

public interface LoadingView extends BaseView {
    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 显示加载错误
     */
    void showLoadError();
}
