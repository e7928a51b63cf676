/*
 * Response holding a list of sections, each with a date, a table string and a list of key and
 * value pairs. Storing rows as generic pairs lets any number of lines fit in a section without new
 * fields here. All values are text, so figures must be parsed before use.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class StockFinancialPositionBean extends BaseInfo {
    private List<StockFinancialPositionBean.ResultBean> result;

    public List<StockFinancialPositionBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<StockFinancialPositionBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String date;
        /**
         * Pairs keep their list order. Nothing here removes repeated keys, so when the pairs are
         * copied into a Map, a later pair replaces an earlier one with the same key.
         */
        private List<StockFinancialPositionBean.ResultBean.ListBean> list;
        private String table;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<StockFinancialPositionBean.ResultBean.ListBean> getList() {
            return list;
        }

        public void setList(List<StockFinancialPositionBean.ResultBean.ListBean> list) {
            this.list = list;
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }

        public static class ListBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
