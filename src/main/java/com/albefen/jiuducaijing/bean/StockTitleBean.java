/*
 * Carries a stock's name and type plus an int selection marker that defaults to 0. Both string
 * setters return this, so calls can be chained, as in new
 * StockTitleBean().setStockName(n).setStockType(t).
 */
package com.albefen.jiuducaijing.bean;

public class StockTitleBean {
    private String stockName;
    private String stockType;
    private int checkedStates;//实时更新的时候，点击的是哪一个

    public int getCheckedStates() {
        return checkedStates;
    }

    public void setCheckedStates(int checkedStates) {
        this.checkedStates = checkedStates;
    }

    public String getStockName() {
        return stockName;
    }

    public StockTitleBean setStockName(String stockName) {
        this.stockName = stockName;
        return this;
    }

    public String getStockType() {
        return stockType;
    }

    public StockTitleBean setStockType(String stockType) {
        this.stockType = stockType;
        return this;
    }



}
