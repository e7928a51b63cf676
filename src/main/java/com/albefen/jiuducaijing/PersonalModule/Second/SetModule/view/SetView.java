/*
 * Implemented by the settings screen; SetNavigator reports here how a sign-out request ended.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view;

/** What SetNavigator tells the settings screen. */
public interface SetView {
    void onLogoutSuccess();

    void refreshAccessToken();

    void onRequestFailed();

    void onLogoutFailed();

    void hideLoading();

    void showError();

    void release();
}
