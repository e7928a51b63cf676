package com.albefen.jiuducaijing.HomePageModule.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.StockBean;

import java.util.ArrayList;

/** What ChoicePresenter tells a market page of the home tab. */
public interface ChoiceView {
    /** Page 1: "ChoiceItem" the rooms, "ChoiceBanner" the banners. */
    void onDataLoaded(Bundle bundle);

    void onRefreshFailed();

    void onMoreDataLoaded(Bundle bundle);

    void onMoreLoadFailed();

    void onNoMoreData();

    void onLoadMoreError();

    void onNotFound();

    void onRequestError();

    void onStockData(ArrayList<StockBean> arrayList);

    void requestAccessToken();
}
