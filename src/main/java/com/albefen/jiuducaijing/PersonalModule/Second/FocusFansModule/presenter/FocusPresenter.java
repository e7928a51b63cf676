/*
 * Drives FocusView from PeopleLoader outcomes. The first page is framed by onLoadStart and by an
 * onLoadFinish before every result, so the loading state always ends. Further pages append rows
 * without that framing.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.presenter;

import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Focus.FocusView;

import java.util.ArrayList;

/** Loads the users I follow, first page and further pages. */
public class FocusPresenter {
    private final FocusView view;

    public FocusPresenter(FocusView view) {
        this.view = view;
    }

    public void loadFocusList(String url) {
        // Called before the request goes out, so the view can show its loading state.
        view.onLoadStart();
        new PeopleLoader() {
            void onPeople(ArrayList<PeopleConcernedItem> people) { view.onLoadFinish(); view.showFocusList(people); }
            void onNone() { view.onLoadFinish(); view.showEmptyView(); }
            void onTokenGone() { view.onLoadFinish(); view.refreshAccessToken(); }
            void onFailure() { view.onLoadFinish(); view.showNetErrorView(); }
        }.load(url);
    }

    public void loadMoreFocusList(String url) {
        new PeopleLoader() {
            void onPeople(ArrayList<PeopleConcernedItem> people) { view.appendFocusList(people); }
            // An empty further page leaves the list as it is.
            void onNone() { }
            void onTokenGone() { view.retryAccessToken(); }
            void onFailure() { view.showNetErrorRetry(); }
        }.load(url);
    }
}
