/*
 * Callbacks for one binding screen: a loading pair, one method per outcome such as a sent code, a
 * wrong code or a busy system, plus free text.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.Email;

/** What EmailBindingPresenter tells the e-mail binding screen. */
public interface EmailBindingView {
    void showLoading();

    void hideLoading();

    void clearUserCache();

    void onBindSuccess();

    void onCodeError();

    void requestAccessToken();

    void onCodeSent();

    void onSystemBusy();

    void showMessage(String message);

    void showWarning(String message);
}
