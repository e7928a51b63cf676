package com.albefen.jiuducaijing.SeekModule.contract;

import com.albefen.jiuducaijing.bean.SeekUserItem;

import java.util.ArrayList;

/** The users page of the search screen; a visitor who follows someone is sent to sign in. */
public interface SeekUserView {
    void showUsers(ArrayList<SeekUserItem> userList);

    void hideProgress();

    void startThirdPartyLogin();

    void showEmpty();

    void appendUsers(ArrayList<SeekUserItem> userList);

    void resetLoading();
}
