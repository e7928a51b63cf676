/*
 * Declares an argument-free pair that shows and hides a loading state.
 */
package com.albefen.jiuducaijing.view;

public interface LoadingStateView extends BaseView {
    void showLoadingState();

    void hideLoadingState();
}
