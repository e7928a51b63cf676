/*
 * Response holding a list of stock search rows, each with an id, name, number and two text flags.
 * Every field is a String, so the flags are compared as text.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class QuotesSearchBean extends BaseInfo {
    private List<QuotesSearchBean.ResultBean> result;

    public List<QuotesSearchBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<QuotesSearchBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * The fields are named stockid, stockname and stockno, which differ in case and wording from
     * QuotesOptionalBean's stockId and stockCode. Rows of the two types are therefore not
     * interchangeable, and values must be copied field by field.
     */
    public static class ResultBean {
        private String isMarketStock;
        /**
         * Text flag; compare it with equals, not ==.
         */
        private String iscollect;
        private String stockid;
        private String stockname;
        private String stockno;

        public String getIsMarketStock() {
            return isMarketStock;
        }

        public void setIsMarketStock(String isMarketStock) {
            this.isMarketStock = isMarketStock;
        }

        public String getIscollect() {
            return iscollect;
        }

        public void setIscollect(String iscollect) {
            this.iscollect = iscollect;
        }

        public String getStockid() {
            return stockid;
        }

        public void setStockid(String stockid) {
            this.stockid = stockid;
        }

        public String getStockname() {
            return stockname;
        }

        public void setStockname(String stockname) {
            this.stockname = stockname;
        }

        public String getStockno() {
            return stockno;
        }

        public void setStockno(String stockno) {
            this.stockno = stockno;
        }
    }
}
