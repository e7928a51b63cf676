/*
 * Holds a stock content string and a type string; both setters return this, so calls can be
 * chained, as in new StockContentBean().setStockContent(text).setStockType(type).
 */
package com.albefen.jiuducaijing.bean;

public class StockContentBean {
    private String stockContent;
    private String stockType;

    public String getStockContent() {
        return stockContent;
    }

    public StockContentBean setStockContent(String stockContent) {
        this.stockContent = stockContent;
        return this;
    }

    public String getStockType() {
        return stockType;
    }

    public StockContentBean setStockType(String stockType) {
        this.stockType = stockType;
        return this;
    }
}
