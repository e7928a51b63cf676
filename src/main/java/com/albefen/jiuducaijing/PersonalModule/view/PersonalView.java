/*
 * Callbacks for the personal tab: showing or clearing the user's info and stats, two token-refresh
 * hooks, two recharge destinations, and error or toast text.
 */
package com.albefen.jiuducaijing.PersonalModule.view;

import com.albefen.jiuducaijing.Bean.Getuser;

/** What PersonalPresenter tells the "me" tab. */
public interface PersonalView {
    void showUserInfo(Getuser getuser);

    void clearUserInfo();

    void refreshAccessToken();

    void clearUserStats();

    void openRechargePage();

    void openRecharge();

    void retryAccessToken();

    void showToast(String message);

    void showNetError();
}
