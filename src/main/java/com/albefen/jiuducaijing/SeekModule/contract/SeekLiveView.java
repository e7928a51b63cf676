package com.albefen.jiuducaijing.SeekModule.contract;

import com.albefen.jiuducaijing.Bean.ChoiceItem;

import java.util.ArrayList;

/** A result page of the search screen: the first page of hits, the next pages, or none. */
public interface SeekLiveView {
    void showItems(ArrayList<ChoiceItem> items);

    void hideProgress();

    void showEmpty();

    void appendItems(ArrayList<ChoiceItem> list);

    void enableLoadMore();
}
