/*
 * Wraps a result list of StockBean items. The getter returns the stored ArrayList itself, or null
 * if it was never set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

/**
 * 股票列表
 */

public class StockListBean extends BaseInfo {

    private ArrayList<StockBean> result;

    public ArrayList<StockBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<StockBean> result) {
        this.result = result;
    }


}
