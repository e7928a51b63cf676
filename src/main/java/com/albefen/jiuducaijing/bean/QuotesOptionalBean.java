/*
 * Response holding a list of quote rows: code, id, symbol, trade price, change percentage, two
 * text flags and a boolean selection mark. ResultBean implements Serializable, and its fields are
 * Strings and a boolean, all of which serialize. A row can therefore be written and read with Java
 * serialization as is.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;
import java.io.Serializable;

public class QuotesOptionalBean extends BaseInfo {
    private List<QuotesOptionalBean.ResultBean> result;

    public List<QuotesOptionalBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<QuotesOptionalBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes it, and rows serialized earlier then no longer read back.
     */
    public static class ResultBean implements Serializable {
        /**
         * Quote figures stay as text, so arithmetic or sign checks on them need parsing, which
         * fails on null or empty values.
         */
        private String changePricePercent;
        private String isMarketStock;
        private String isSelfSelect;
        /**
         * The only non-String field; a primitive, so it is false unless set.
         */
        private boolean selected;
        private String stockCode;
        private String stockId;
        private String symbol;
        private String tradePrice;

        public String getChangePricePercent() {
            return changePricePercent;
        }

        public void setChangePricePercent(String changePricePercent) {
            this.changePricePercent = changePricePercent;
        }

        public String getIsMarketStock() {
            return isMarketStock;
        }

        public void setIsMarketStock(String isMarketStock) {
            this.isMarketStock = isMarketStock;
        }

        public String getIsSelfSelect() {
            return isSelfSelect;
        }

        public void setIsSelfSelect(String isSelfSelect) {
            this.isSelfSelect = isSelfSelect;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public String getStockId() {
            return stockId;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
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
    }
}
