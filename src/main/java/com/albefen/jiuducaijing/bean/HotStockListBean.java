/*
 * Models a paged result: ResultBean holds a hasNextPage flag and a list of ListBean entries. Each
 * ListBean carries a reason, an id, a title and its own list of StocksBean items with a name and a
 * change value. Reaching one stock means walking result, list, one ListBean, then stocks, and any
 * step can be null when it was never set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HotStockListBean extends BaseInfo {
    private HotStockListBean.ResultBean result;

    public HotStockListBean.ResultBean getResult() {
        return result;
    }

    public void setResult(HotStockListBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so a missing value reads false and looks the same as being on the
         * last page.
         */
        private boolean hasNextPage;
        private List<HotStockListBean.ResultBean.ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<HotStockListBean.ResultBean.ListBean> getList() {
            return list;
        }

        public void setList(List<HotStockListBean.ResultBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String reason;
            /**
             * Spelled recommandId, which is why the accessors are getRecommandId and
             * setRecommandId.
             */
            private String recommandId;
            /**
             * A nested list for each entry, which can be null or empty independently of the outer
             * list.
             */
            private List<HotStockListBean.ResultBean.ListBean.StocksBean> stocks;
            private String title;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getRecommandId() {
                return recommandId;
            }

            public void setRecommandId(String recommandId) {
                this.recommandId = recommandId;
            }

            public List<HotStockListBean.ResultBean.ListBean.StocksBean> getStocks() {
                return stocks;
            }

            public void setStocks(List<HotStockListBean.ResultBean.ListBean.StocksBean> stocks) {
                this.stocks = stocks;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class StocksBean {
                /**
                 * Kept as a String, not a number, so any numeric comparison needs the caller to
                 * parse it first, and a malformed value surfaces only there.
                 */
                private String changePricePercent;
                private String stockName;

                public String getChangePricePercent() {
                    return changePricePercent;
                }

                public void setChangePricePercent(String changePricePercent) {
                    this.changePricePercent = changePricePercent;
                }

                public String getStockName() {
                    return stockName;
                }

                public void setStockName(String stockName) {
                    this.stockName = stockName;
                }
            }
        }
    }
}
