/*
 * Binds SeekSearch to the live room results page, turning each page's outcome into SeekLiveView
 * calls. Page 1 replaces the list, and later pages append and allow loading more. An empty or
 * failed page hides progress, or on page 1 shows the empty view.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import android.app.Activity;

import com.albefen.jiuducaijing.SeekModule.contract.SeekLiveView;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Searches one kind of result for the search screen (type as the page asks: 1 courses, 2 rooms, 3 users, 4 circle). */
public class SeekLivePresenter {
    private final SeekSearch<ChoiceItem> search;

    public SeekLivePresenter(final SeekLiveView view) {
        search = new SeekSearch<ChoiceItem>(new TypeToken<ArrayList<ChoiceItem>>() {
        }.getType()) {
            @Override
            void first(ArrayList<ChoiceItem> list) {
                view.showItems(list);
            }

            @Override
            void more(ArrayList<ChoiceItem> list) {
                view.appendItems(list);
                view.enableLoadMore();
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

    /**
     * search and loadMore send the same request; the page number alone decides whether the result
     * replaces or extends the list.
     */
    public void search(Activity activity, String keyword, String type, int page) {
        search.request(keyword, type, page);
    }

    public void loadMore(String keyword, String type, int page) {
        search.request(keyword, type, page);
    }
}
