/*
 * Adds a typed VIP list with a more flag and an empty state to ListDataView's raw-list callbacks.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.VipBean;

import java.util.List;

public interface VipListView extends ListDataView {
    void showVipList(List<VipBean.ResultBean> resultBeans, boolean more);

    void showVipEmpty();
}
