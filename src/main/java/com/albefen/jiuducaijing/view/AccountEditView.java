/*
 * Declares callbacks for editing an account: an EmptyBean result, a UserAccount.ResultBean to
 * show, and argument-free calls for loading, error, hiding and clearing.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.UserAccount;

public interface AccountEditView extends BaseView {
    void showAccountEditResult(EmptyBean emptyBean);

    void showAccountEdit(UserAccount.ResultBean accountResult);

    void showAccountEditLoading();

    void hideAccountEditLoading();

    void showAccountEditError();

    void hideAccountEdit();

    void clearAccountEdit();
}
