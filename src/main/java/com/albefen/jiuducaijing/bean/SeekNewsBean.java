/*
 * Wraps a news search response: result is a list of static ResultBean rows, each holding one stock
 * news item as text fields. SeekAllListBean reuses this ResultBean for its news list, so a field
 * added here is added to both results.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 搜索的新闻实体类
 */
public class SeekNewsBean extends BaseInfo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so rows can be created with new SeekNewsBean.ResultBean() without an enclosing
     * SeekNewsBean, unlike SeekAllListBean.ResultBean.
     */
    public static class ResultBean {
            private String stocknewsImgurl;//股市新闻图片
            private String stocknewsId;//股市新闻id
            private String stocknewsTitle;//股市新闻标题
            /**
             * The time is kept as text, so sorting by it compares strings, not moments.
             */
            private String stocknewsTime;//创建时间
            private String stocknewsInfo;
            private String stocknewsSource;//新闻来源
            /**
             * h5_url keeps its underscore in both accessors, getH5_url and setH5_url.
             */
            private String h5_url;//h5
            /**
             * searchId is held per row, apart from the searchId on SeekAllListBean.ResultBean;
             * nothing here links the two.
             */
            private String searchId;

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        /**
         * These accessors store and return values unchanged, with no null or format checks.
         */
        public String getStocknewsImgurl() {
                return stocknewsImgurl;
            }

            public void setStocknewsImgurl(String stocknewsImgurl) {
                this.stocknewsImgurl = stocknewsImgurl;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getStocknewsId() {
                return stocknewsId;
            }

            public void setStocknewsId(String stocknewsId) {
                this.stocknewsId = stocknewsId;
            }

            public String getStocknewsTitle() {
                return stocknewsTitle;
            }

            public void setStocknewsTitle(String stocknewsTitle) {
                this.stocknewsTitle = stocknewsTitle;
            }

            public String getStocknewsTime() {
                return stocknewsTime;
            }

            public void setStocknewsTime(String stocknewsTime) {
                this.stocknewsTime = stocknewsTime;
            }

            public String getStocknewsInfo() {
                return stocknewsInfo;
            }

            public void setStocknewsInfo(String stocknewsInfo) {
                this.stocknewsInfo = stocknewsInfo;
            }

            public String getStocknewsSource() {
                return stocknewsSource;
            }

            public void setStocknewsSource(String stocknewsSource) {
                this.stocknewsSource = stocknewsSource;
            }
        }
}
