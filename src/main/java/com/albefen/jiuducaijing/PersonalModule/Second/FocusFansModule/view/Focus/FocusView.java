/*
 * Callbacks that FocusPresenter makes: for a first page, onLoadStart comes first and onLoadFinish
 * comes before each result. appendFocusList, showNetErrorRetry and retryAccessToken answer later
 * pages.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus;

import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;

import java.util.ArrayList;

/** What FocusPresenter tells the list of users I follow. */
public interface FocusView {
    void onLoadStart();

    void onLoadFinish();

    void showFocusList(ArrayList<PeopleConcernedItem> items);

    void appendFocusList(ArrayList<PeopleConcernedItem> items);

    void showEmptyView();

    void showNetErrorView();

    void showNetErrorRetry();

    void refreshAccessToken();

    void retryAccessToken();
}
