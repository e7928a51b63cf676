/*
 * Implemented by a user's page; PersonalDataPresenter reports profile, circle-list, follow and
 * unfollow outcomes here. The list methods take a raw ArrayList holding CirclePage items.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view;

import com.albefen.jiuducaijing.Bean.PersonalData;

import java.util.ArrayList;

/** What PersonalDataPresenter tells a user's page. */
public interface PersonalDataView {
    void showCircleList(ArrayList circlePages);

    void showContent();

    void showPersonalData(PersonalData personalData, String isFollow);

    void onFollowSuccess();

    void onFollowTooFrequent();

    void showLoginDialog();

    void onFollowFailed();

    void onUnfollowSuccess();

    void onUnfollowTooFrequent();

    void onUnfollowFailed();

    void appendCircleList(ArrayList circlePages);

    void requestToken();
}
