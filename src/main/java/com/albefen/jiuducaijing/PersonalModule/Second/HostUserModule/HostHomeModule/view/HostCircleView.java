/*
 * Implemented by the screen; HostCirclePresenter calls these from its network callbacks, which
 * first end the loading state and then report one outcome per reply.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostHomeModule.view;

import com.albefen.jiuducaijing.Bean.CirclePage;

import java.util.ArrayList;

/** What HostCirclePresenter tells the "my circle" screen. */
public interface HostCircleView {
    void showLoading();

    void hideLoading();

    void showEmptyHint();

    void appendCircles(ArrayList<CirclePage> circlePages);

    void showToast(String msg);

    void showCircleList();

    void requestAccessToken();

    void showCircles(ArrayList<CirclePage> list);

    void showRequestFailed();

    void showEmptyView();
}
