/*
 * Forwards each PeopleLoader outcome to FansView. The first page replaces the list or shows the
 * empty state. A later page appends rows, asks for a token with retry, or shows a retry error.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.presenter;

import com.albefen.jiuducaijing.Bean.PeopleConcernedItem;
import com.albefen.jiuducaijing.PersonalModule.Second.FocusFansModule.view.Fans.FansView;

import java.util.ArrayList;

/** Loads my fans, first page and further pages. */
public class FansPresenter {
    private final FansView view;

    public FansPresenter(FansView view) {
        this.view = view;
    }

    public void loadFans(String url) {
        new PeopleLoader() {
            void onPeople(ArrayList<PeopleConcernedItem> people) { view.showFans(people); }
            void onNone() { view.showEmptyState(); }
            void onTokenGone() { view.requestToken(); }
            void onFailure() { view.showNetError(); }
        }.load(url);
    }

    public void loadMoreFans(String url) {
        new PeopleLoader() {
            void onPeople(ArrayList<PeopleConcernedItem> people) { view.appendFans(people); }
            // A later page with no rows changes nothing, so paging just stops.
            void onNone() { }
            void onTokenGone() { view.requestTokenRetry(); }
            void onFailure() { view.showNetErrorRetry(); }
        }.load(url);
    }
}
