/*
 * Holds one row of stock quote data as plain strings, with one getter and one setter per field and
 * no logic between them. Every value is kept as text, including prices, percentages and flags, so
 * callers parse what they need. No field has an initializer, so every getter returns null until
 * its setter has run.
 */
package com.albefen.jiuducaijing.bean;

public class StockSelfSelectListVoBean {

    /**
     * Nothing in this class checks or converts what a setter receives. An empty or malformed
     * string is stored and returned exactly as given.
     */
    private String sid;
    private String stockId;
    private String stockCode;
    private String symbol;
    /**
     * The trade price and its change figures are unparsed strings. Any arithmetic or sorting on
     * them must first convert the text and decide how to treat null or non-numeric values.
     */
    private String tradePrice;
    private String changePricePercent;
    private String changePrice;
    private String tradingPhaseCode;
    /**
     * These flags are strings rather than booleans, so the accepted values are fixed by whoever
     * fills this object. Compare them with equals and allow for null.
     */
    private String isSelfSelect;
    private String isMarketStock;
    /**
     * This field name is upper case, and its accessors keep that spelling exactly as getTUN and
     * setTUN.
     */
    private String TUN;
    private String qr;
    private String amplitude;
    private String totalValueTraded;
    private String fiveMinute;
    private String stockState;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getChangePricePercent() {
        return changePricePercent;
    }

    public void setChangePricePercent(String changePricePercent) {
        this.changePricePercent = changePricePercent;
    }

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }

    public String getTradingPhaseCode() {
        return tradingPhaseCode;
    }

    public void setTradingPhaseCode(String tradingPhaseCode) {
        this.tradingPhaseCode = tradingPhaseCode;
    }

    public String getIsSelfSelect() {
        return isSelfSelect;
    }

    public void setIsSelfSelect(String isSelfSelect) {
        this.isSelfSelect = isSelfSelect;
    }

    public String getIsMarketStock() {
        return isMarketStock;
    }

    public void setIsMarketStock(String isMarketStock) {
        this.isMarketStock = isMarketStock;
    }

    /**
     * Returns the stored reference unchanged. It is null if setTUN was never called.
     */
    public String getTUN() {
        return TUN;
    }

    public void setTUN(String TUN) {
        this.TUN = TUN;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public String getTotalValueTraded() {
        return totalValueTraded;
    }

    public void setTotalValueTraded(String totalValueTraded) {
        this.totalValueTraded = totalValueTraded;
    }

    public String getFiveMinute() {
        return fiveMinute;
    }

    public void setFiveMinute(String fiveMinute) {
        this.fiveMinute = fiveMinute;
    }

    public String getStockState() {
        return stockState;
    }

    public void setStockState(String stockState) {
        this.stockState = stockState;
    }
}
