/*
 * Implemented by the "my circle" tab; CirclePresenter replaces or appends the list and reports
 * empty, failure, message and token outcomes. It ends the refresh or loading indicator first.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.circle;

import com.albefen.jiuducaijing.Bean.CirclePage;

import java.util.ArrayList;

/** What CirclePresenter tells the "my circle" tab. */
public interface CircleView {
    void showCircleList(ArrayList<CirclePage> circlePage);

    void appendCircles(ArrayList<CirclePage> circlePage);

    void showEmpty();

    void showRequestFailed();

    void showMessage(String code);

    void refreshAccessToken();

    void stopRefreshing();

    void hideLoading();
}
