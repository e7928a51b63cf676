/*
 * Callbacks that let the presenter hand parsed replies back to the chat screen: account data,
 * stock quotes, follow state, and a request for a new access token.
 */
package com.albefen.jiuducaijing.Live.LiveModule.view;

import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.Class.Account;
import com.albefen.jiuducaijing.bean.StockBean;

import java.util.ArrayList;

/** What LivePresenter tells the older room's chat (Chat_system). */
public interface LiveView {
    void onAccountLoaded(Account accountInfo);

    void onAccountFailed();

    /**
     * Called on a reply with code 404, in place of the request's own result or failure callback.
     */
    void requestAccessToken();

    void refreshFocusState();

    void showMessageToast(String msg);

    /**
     * Answers the live-info request made when the room opens (what 24). The url is the trackurl
     * and may be empty.
     */
    void onFocusInfo(String url, Focuss focuss);

    /**
     * Answers any other live-info request. It receives the same trackurl and follow data as
     * onFocusInfo.
     */
    void refreshFocusButton(String url, Focuss focuss);

    void showWarningToast(String msg);

    void onStocksReceived(ArrayList<StockBean> list);

    void openTopUp();

    void openRecharge();

    void showErrorToast(String msg);
}
