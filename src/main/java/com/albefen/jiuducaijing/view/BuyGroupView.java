/*
 * Screen contract that shows group details together with a list of letter items, or an empty or
 * error state, and handles refresh and loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BuyGroupDetailsBean;

import java.util.ArrayList;

public interface BuyGroupView extends BaseView {
    void showBuyGroup(BuyGroupDetailsBean.ResultBean resultBean, ArrayList<ApprenticesPlanDetail.ResultBean.NewLetter> data);

    void showEmptyView();

    void showErrorView();

    void hideLoading();

    void onRefresh();
}
