/*
 * Connects SeekSearch to the course results page through SeekSchoolView. A page-1 reply replaces
 * the course list, and a later page is appended and the loading state reset. A missing page shows
 * the empty view on page 1 or just hides progress after it.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import android.app.Activity;

import com.albefen.jiuducaijing.SeekModule.contract.SeekSchoolView;
import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Searches one kind of result for the search screen (type as the page asks: 1 courses, 2 rooms, 3 users, 4 circle). */
public class SeekSchoolPresenter {
    private final SeekSearch<CourseBean> search;

    public SeekSchoolPresenter(final SeekSchoolView view) {
        // The TypeToken subclass carries ArrayList<CourseBean> into SeekSearch, since the erased T
        // cannot tell Gson what to build.
        search = new SeekSearch<CourseBean>(new TypeToken<ArrayList<CourseBean>>() {
        }.getType()) {
            @Override
            void first(ArrayList<CourseBean> list) {
                view.showCourses(list);
            }

            @Override
            void more(ArrayList<CourseBean> list) {
                view.appendCourses(list);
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

    public void loadMore(String keyword, String type, int page) {
        search.request(keyword, type, page);
    }
}
