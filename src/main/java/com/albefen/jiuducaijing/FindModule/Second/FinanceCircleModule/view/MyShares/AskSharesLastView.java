/*
 * The presenter calls requestAccessToken for a 404 on topic search and retryAccessToken for a 404
 * on publishing; showError covers failed or unparsable publish replies.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

import com.albefen.jiuducaijing.bean.AskSharesLastItem;

import java.util.ArrayList;

/** What AskSharesLastPresenter tells the last ask-about-a-stock step (topics, publishing). */
public interface AskSharesLastView {
    void showAskedLastItems(ArrayList<AskSharesLastItem> items);

    void requestAccessToken();

    void onPublishSuccess();

    void onLoginRequired();

    void retryAccessToken();

    void showMessage(String message);

    void showError(String message);
}
