/*
 * Declares one callback that receives a StockIntroListBean.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.StockIntroListBean;

public interface StockIntroView extends BaseView {
    void showStockIntro(StockIntroListBean stockIntroListBean);
}
