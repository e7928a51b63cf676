/*
 * Callbacks for a paged course list: replace on the first page, append and reset the loading state
 * on later ones, or show empty.
 */
package com.albefen.jiuducaijing.SeekModule.contract;

import com.albefen.jiuducaijing.bean.CourseListBean.ResultBean.CourseBean;

import java.util.ArrayList;

/** The courses page of the search screen. */
public interface SeekSchoolView {
    void showCourses(ArrayList<CourseBean> courseList);

    void hideProgress();

    void showEmpty();

    void appendCourses(ArrayList<CourseBean> courseList);

    void resetLoading();
}
