/*
 * Callbacks that HostDataPresenter makes: loadData and hideRefreshing bracket the head request,
 * and showAnchorInfo or refreshAccessToken answers it. The follow and unfollow triples each report
 * one focus request.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import com.albefen.jiuducaijing.Bean.Anchor;

/** What HostDataPresenter tells an anchor's page. */
public interface HostDataView {
    void showAnchorInfo(Anchor anchor, String focusState);

    void refreshAccessToken();

    void hideRefreshing();

    void onFollowSuccess();

    void onFollowClickTooFast();

    void showLoginDialog();

    void onFollowFailed();

    void onUnfollowSuccess();

    void onUnfollowClickTooFast();

    void onUnfollowFailed();

    void loadData();
}
