/*
 * Callbacks AttentionPresenter drives: one for each of three list cases (first load, refresh and
 * further page), plus empty, error, loading and token states.
 */
package com.albefen.jiuducaijing.AttentionModule.view;

import com.albefen.jiuducaijing.Bean.ChoiceItem;

import java.util.ArrayList;

/** What AttentionPresenter tells the followed-rooms tab. */
public interface AttentionView {
    void showAttentionList(ArrayList<ChoiceItem> items);

    void refreshList(ArrayList<ChoiceItem> items);

    void appendList(ArrayList<ChoiceItem> more);

    void showEmpty();

    void showNetError();

    void showRequestError();

    void hideLoading();

    void requestAccessToken();
}
