/*
 * Declares one callback that receives a full UserAccount.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserAccount;

public interface UserAccountView extends BaseView {

    void showUserAccount(UserAccount userAccount);
}
