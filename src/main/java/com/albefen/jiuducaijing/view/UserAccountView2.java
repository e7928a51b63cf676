/*
 * Screen contract for a user account page that shows payment account data and column details, with
 * messages, refresh, an empty state and loading control.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ColumnDetailsInfo;
import com.albefen.jiuducaijing.bean.UserAccount;

public interface UserAccountView2 extends BaseView {
    void showPayAccount(UserAccount.ResultBean result);
    void showMessage(String msg);
    void onRefresh();
    void showColumnDetails(ColumnDetailsInfo.ResultBean bean);
    void showEmptyView();
    /**
     * 隐藏对话框
     */
    void hideLoading();
}
