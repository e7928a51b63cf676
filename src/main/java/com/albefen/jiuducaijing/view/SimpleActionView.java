/*
 * Delivers the success result of a plain request, with a loading pair around it.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

/**
 * 只进行单纯的请求结果成功的View
 */

public interface SimpleActionView extends BaseView {
    /**
     * 请求成功结果返回
     * @param result
     */
    void onSimpleActionResult(EmptyBean result);

    /**
     * 显示加载中
     */
    void showSimpleLoading();

    /**
     * Ends the loading state started by showSimpleLoading.
     */
    void hideSimpleLoading();
}
