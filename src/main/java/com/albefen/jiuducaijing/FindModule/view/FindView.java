package com.albefen.jiuducaijing.FindModule.view;

/** What FindPresenter tells the discovery tab. */
public interface FindView {
    void openStockBattle(String url);

    void requestAccessToken();

    void onRequestFailed();

    void showMessage(String message);
}
