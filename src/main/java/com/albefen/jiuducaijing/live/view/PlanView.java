/*
 * Extends BuyGroupView with plan detail, empty-plan and plan-done callbacks. Because hideLoading
 * carries @Override, BuyGroupView must already declare it.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.view.BuyGroupView;

public interface PlanView extends BuyGroupView {

    void showPlanDetail(ApprenticesPlanDetail.ResultBean planDetail);

    void showPlanEmpty(EmptyBean emptyBean);

    @Override
    void hideLoading();

    void onPlanDone();

}
