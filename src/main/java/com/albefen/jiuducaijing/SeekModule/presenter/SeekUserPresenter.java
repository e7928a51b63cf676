/*
 * Feeds the user results page from SeekSearch. Page 1 replaces the users, later pages append and
 * reset the loading state, and an empty or failed page shows the empty view only on page 1. None
 * of the callbacks here starts the third-party login.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import android.app.Activity;

import com.albefen.jiuducaijing.SeekModule.contract.SeekUserView;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Searches one kind of result for the search screen (type as the page asks: 1 courses, 2 rooms, 3 users, 4 circle). */
public class SeekUserPresenter {
    private final SeekSearch<SeekUserItem> search;

    public SeekUserPresenter(final SeekUserView view) {
        search = new SeekSearch<SeekUserItem>(new TypeToken<ArrayList<SeekUserItem>>() {
        }.getType()) {
            @Override
            void first(ArrayList<SeekUserItem> list) {
                view.showUsers(list);
            }

            @Override
            void more(ArrayList<SeekUserItem> list) {
                view.appendUsers(list);
                view.resetLoading();
            }

            @Override
            void none(int page) {
                if (page == 1) {
                    view.showEmpty();
                } else {
                    view.hideProgress();
                }
            }
        };
    }

    public void search(Activity activity, String keyword, String type, int page) {
        search.request(keyword, type, page);
    }

    /**
     * Same call as search; pass a page above 1 so the reply is appended through more rather than
     * replacing the list.
     */
    public void loadMore(String keyword, String type, int page) {
        search.request(keyword, type, page);
    }
}
