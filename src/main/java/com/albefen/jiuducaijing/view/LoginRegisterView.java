/*
 * Declares login and registration callbacks: an EmptyBean, a LoginBean shown or updated, a
 * MsgLoginBean, a message, and failures shown or updated.
 */
package com.albefen.jiuducaijing.view;

import android.support.annotation.Nullable;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.LoginBean;
import com.albefen.jiuducaijing.bean.MsgLoginBean;

public interface LoginRegisterView extends BaseView {
    void showLoginEmpty(EmptyBean emptyBean);

    void showLoginBean(LoginBean loginBean);

    void showMsgLogin(MsgLoginBean loginBean);

    void showLoginMessage(String errorMsg);

    void showLoginFailure(String errorMessage, @Nullable String errorCode, @Nullable String accountNumber);

    void updateLogin(LoginBean loginBean);

    void updateLoginFailure(String errorMessage, @Nullable String errorCode, @Nullable String accountNumber);
}
