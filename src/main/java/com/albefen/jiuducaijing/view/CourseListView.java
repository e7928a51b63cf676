package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.CourseListBean;

/**
 * 课程列表接口
 */

public interface CourseListView extends BaseView {

    /**
     * 返回课程列表
     * @param result
     */
    void onCourseList(CourseListBean.ResultBean result);

    /**
     * 没有获取到课程列表信息
     */
    void showCourseEmpty();
}
