/*
 * Implemented by the change-password screen; ChangePasswordPresenter calls loadData before sending
 * and then one callback for each parsed reply.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.ChangePassword;

/** What ChangePasswordPresenter tells the change-password screen. */
public interface ChangePasswordView {
    void loadData();

    void onChangeSuccess();

    void onOldPasswordWrong();

    void onSameAsOldPassword();

    void showMessage(String msg);

    void showToast(String str);

    void requestAccessToken();
}
