/*
 * Loads a course list from getCourseHome into a CourseListView, passing the fixed "1" before type,
 * sortType and year. Success hands getResult to onCourseList, and any error shows the empty state
 * without calling super.onError. There is no isIgnoredError override, so response codes are left
 * to BaseSubscriber.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CourseListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.CourseListView;

public class CourseListPresenter extends BasePresenter<CourseListView> {
    public CourseListPresenter(CourseListView view, Context context) {
        super(view, context);
    }

    public void loadCourseList(String type, String sortType, String year) {
        ApiClient.getInstance().getCourseHome(
                "1", type, sortType, year, addCallback(new BaseSubscriber() {
                    @Override
                    public void onSuccess(BaseInfo info) {
                        handleCourseList((CourseListBean) info);
                    }

                    public void handleCourseList(CourseListBean info) {
                        view.onCourseList(info.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCourseEmpty();
                    }
                })
        );
    }
}
