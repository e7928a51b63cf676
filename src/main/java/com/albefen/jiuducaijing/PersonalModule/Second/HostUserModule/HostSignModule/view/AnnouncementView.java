package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostSignModule.view;

import com.albefen.jiuducaijing.Bean.Announcement;

/**
 * Implemented by the announcement screen; AnnouncementPresenter calls exactly one of these for
 * each reply to a save, and showMessage on a transport failure.
 */
public interface AnnouncementView {
    void showMessage(String msg);

    void onModifySuccess(Announcement announcement);

    void onModifyTooFrequent();

    void onModifyFailed();

    void requestToken();
}
