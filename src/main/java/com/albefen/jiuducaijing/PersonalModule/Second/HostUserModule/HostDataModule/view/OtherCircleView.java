package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import com.albefen.jiuducaijing.Bean.CirclePage;

import java.util.ArrayList;

/** What OtherCirclePresenter tells the circle tab of an anchor's page. */
public interface OtherCircleView {
    void showCircles(ArrayList<CirclePage> list);

    void appendCircles(ArrayList<CirclePage> circlePages);

    void showContent();
}
