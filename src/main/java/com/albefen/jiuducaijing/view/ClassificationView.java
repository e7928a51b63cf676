package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;

/**
 * Screen contract for adviser columns, with separate calls for the empty and the failed result.
 */
public interface ClassificationView extends BaseView {
    /**
     * 显示投顾栏目
     * @param bean
     * @param b
     */
    void showClassification(BigCoffeeClassificationInfo.ResultBean bean, boolean b);

    /**
     * 设置当前选中的tab
     * @param index
     */
    void setTabIndex(int index);

    /**
     * 设置当前页面
     * @param currentItem
     */
    void setPageIndex(int currentItem);

    /**
     * 没有数据
     */
    void showEmptyView();
    /**
     * Failure case, kept apart from showEmptyView so the two states are shown differently.
     */
    void showErrorView();
}
