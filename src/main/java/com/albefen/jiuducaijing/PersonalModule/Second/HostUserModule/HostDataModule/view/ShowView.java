package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import com.albefen.jiuducaijing.Bean.Show;

import java.util.ArrayList;

/** What ShowPresenter tells the programme tab of an anchor's page. */
public interface ShowView {
    void showList(ArrayList<Show> list);

    void refreshAccessToken();

    void showContent();
}
