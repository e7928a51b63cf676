/*
 * Wraps a course search response whose result list reuses CourseListBean.ResultBean.CourseBean,
 * the same row type as SeekAllListBean's vip list.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

public class SeekSchoolBean extends BaseInfo {
    private ArrayList<CourseListBean.ResultBean.CourseBean> result;

    public ArrayList<CourseListBean.ResultBean.CourseBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CourseListBean.ResultBean.CourseBean> result) {
        this.result = result;
    }
}
