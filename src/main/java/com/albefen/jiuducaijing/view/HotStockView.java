/*
 * Declares callbacks that receive a HotStockListBean and a HushenIndexInfo separately, plus one to
 * hide.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HotStockListBean;
import com.albefen.jiuducaijing.bean.HushenIndexInfo;

public interface HotStockView extends BaseView {
    void showHotStocks(HotStockListBean hotStockListBean);

    void showIndexInfo(HushenIndexInfo indexInfo);

    void hideHotStocks();
}
