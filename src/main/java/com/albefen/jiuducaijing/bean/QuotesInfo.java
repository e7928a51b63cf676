/*
 * Holds one quote entry as ten String values, among them a name, type, id, number, trade price,
 * change amount and percent, and two others, each with a plain getter and setter. Nothing is
 * parsed, checked or defaulted, so every field reads null until set.
 */
package com.albefen.jiuducaijing.bean;

public class QuotesInfo {
    private String stockName;
    private String stockType;
    private String changePrice;
    private String stockId;
    private String qr;
    private String changePricePercent;
    /**
     * Named in lower case here, with accessors getTun/setTun, whereas QuotesHsBean's beans use TUN
     * with getTUN. Copying between the two needs an explicit mapping.
     */
    private String tun;
    /**
     * QuotesHsBean has no field of this exact name; it has currentTradeVolume and totalValueTraded
     * instead. Any conversion between the types has to choose the source field by hand.
     */
    private String currentValueTraded;
    private String tradePrice;
    /**
     * stockNo is a separate field from stockId. Neither is derived from the other, and the
     * QuotesHsBean beans call their similar field stockCode.
     */
    private String stockNo;
    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getChangePricePercent() {
        return changePricePercent;
    }

    public void setChangePricePercent(String changePricePercent) {
        this.changePricePercent = changePricePercent;
    }

    public String getTun() {
        return tun;
    }

    public void setTun(String tun) {
        this.tun = tun;
    }

    public String getCurrentValueTraded() {
        return currentValueTraded;
    }

    public void setCurrentValueTraded(String currentValueTraded) {
        this.currentValueTraded = currentValueTraded;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }
}
