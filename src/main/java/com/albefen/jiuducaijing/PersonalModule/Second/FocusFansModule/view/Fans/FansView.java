/*
 * Callbacks that FansPresenter makes: appendFans and the two Retry methods answer later pages, and
 * the others answer the first page.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans;

import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;

import java.util.ArrayList;

/** What FansPresenter tells the fans list. */
public interface FansView {
    void showFans(ArrayList<PeopleConcernedItem> items);

    void appendFans(ArrayList<PeopleConcernedItem> items);

    void showEmptyState();

    void showNetError();

    void showNetErrorRetry();

    void requestToken();

    void requestTokenRetry();
}
