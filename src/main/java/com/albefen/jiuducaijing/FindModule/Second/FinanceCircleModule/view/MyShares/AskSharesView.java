package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

import com.albefen.jiuducaijing.bean.AskedSharesItem;

import java.util.ArrayList;

/** What AskSharesPresenter tells the first ask-about-a-stock step. */
public interface AskSharesView {
    void showAskedShares(ArrayList<AskedSharesItem.ResultBean> shares);

    void requestAccessToken();
}
