/*
 * Callbacks for a paged course list: load start, end and failure, the first page, later pages
 * appended, and an empty state.
 */
package com.albefen.jiuducaijing.FindModule.Second.VipCourseModule.contract;

import com.albefen.jiuducaijing.Bean.Course;

import java.util.ArrayList;

/** What CoursePresenter2 tells the course list. */
public interface CourseView {
    void onDataLoadStart();

    void onDataLoadEnd();

    void onDataLoadFailed();

    void showCourses(ArrayList<Course> courseList);

    void appendCourses(ArrayList<Course> courseList);

    void showEmpty();
}
