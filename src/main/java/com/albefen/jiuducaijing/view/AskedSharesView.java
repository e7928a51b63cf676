/*
 * Declares a single callback that receives a list of AskedSharesItem.ResultBean.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AskedSharesItem;

import java.util.List;

public interface AskedSharesView extends BaseView {
    void showAskedShares(List<AskedSharesItem.ResultBean> beans);
}
