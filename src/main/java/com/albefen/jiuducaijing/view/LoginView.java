/*
 * Declares a login result callback and an error callback whose code and account arguments are
 * marked @Nullable.
 */
package com.albefen.jiuducaijing.view;

import android.support.annotation.Nullable;

import com.albefen.jiuducaijing.bean.LoginBean;

public interface LoginView extends BaseView {
    void showLoginError(String errorMessage, @Nullable String errorCode, @Nullable String accountNumber);

    void showLoginResult(LoginBean loginBean);
}
