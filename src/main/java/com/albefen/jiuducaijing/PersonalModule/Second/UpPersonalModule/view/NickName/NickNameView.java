/*
 * Callbacks the nickname screen implements: a loading pair around the request, one method for each
 * reply outcome, and free text for anything else or a failed request.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.UpPersonalModule.view.NickName;

/** What NickNamePresenter tells the nickname screen. */
public interface NickNameView {
    void showLoading();

    void hideLoading();

    void clearUserCache();

    void onModifySuccess();

    void onModifyFailed();

    void onNameExists();

    void requestAccessToken();

    void onSensitiveWord();

    void onNameLengthError();

    void showMessage(String message);

    void showWarning(String message);
}
