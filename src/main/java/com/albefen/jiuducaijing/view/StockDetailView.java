package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.StockInfo;

/**
 * 行情详情类
 */

public interface StockDetailView extends BaseInfoView{
    /**
     * 获取行情信息
     * @param result
     */
    void onStockInfo(StockInfo.Result result);

    //显示错误信息
    void showStockError(String error);

    /**
     * 显示加载中...
     */
    void showStockLoading();

    /**
     * 隐藏加载中...
     */
    void hideStockLoading();
}
