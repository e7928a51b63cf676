package com.albefen.jiuducaijing.SeekModule.contract;

import com.albefen.jiuducaijing.bean.SeekFinancialCircleItem;

import java.util.ArrayList;

/** A result page of the search screen: the first page of hits, the next pages, or none. */
public interface SeekFinancialCircleView {
    void showItems(ArrayList<SeekFinancialCircleItem> items);

    void hideProgress();

    void showEmpty();

    void appendItems(ArrayList<SeekFinancialCircleItem> list);

    void enableLoadMore();
}
