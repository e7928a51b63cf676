/*
 * Declares a callback for one ApprenticesPlanDetail.ResultBean and an argument-free refresh.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;

public interface ApprenticesPlanView extends BaseView {
    void showApprenticesDetail(ApprenticesPlanDetail.ResultBean resultBean);

    void refreshApprentices();
}
