/*
 * Implemented by my page's home tab; PersonalHomePresenter fills or clears the user counts and
 * picks which account screen to open from the server's answer.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.home;

import com.albefen.jiuducaijing.Bean.Getusers;

/** What PersonalHomePresenter tells the home tab of my page. */
public interface PersonalHomeView {
    void showUserInfo(Getusers user);

    void clearUserInfo();

    void clearUserStats();

    void openAccountPage();

    void openRecharge();

    void requestAccessToken();

    void openRechargePage();

    void showToast(String message);

    void showRequestFailed();
}
