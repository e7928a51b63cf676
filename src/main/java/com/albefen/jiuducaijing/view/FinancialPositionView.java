/*
 * Declares one callback that receives a whole StockFinancialPositionBean.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;

public interface FinancialPositionView extends BaseView {
    void showFinancialPosition(StockFinancialPositionBean stockFinancialPositionBean);
}
