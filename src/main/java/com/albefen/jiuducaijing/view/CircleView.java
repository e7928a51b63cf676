/*
 * Circle list callbacks: pages with a refresh flag, follow-status updates and a loading pair.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.CircleBean;

import java.util.List;

/**
 * 巨力圈列表View
 */

public interface CircleView extends BaseView {
    /**
     * 返回巨力圈的列表
     * @param msg
     * @param circleBeanList
     * @param isRefresh
     */
    void onCircleList(String msg,List<CircleBean> circleBeanList,boolean isRefresh);

    /**
     * Reports the follow status of the entry keyed by stockCode, with a message.
     */
    void onCircleStatus(String msg,String stockCode,int followStatus);

    void showCircleLoading();

    void hideCircleLoading();
}
