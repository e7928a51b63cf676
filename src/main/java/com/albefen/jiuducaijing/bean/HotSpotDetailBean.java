/*
 * Describes one detail result as a single ResultBean that groups a trading-time flag with three
 * nested parts: a HotRecommendInfoBean, a StatDataBean of counts and a StocksBean page of
 * QuotesInfo items. Unlike the String-only beans, the counts here are int and the flag is boolean,
 * so fields never set read as 0 or false instead of null. The three nested objects and the list
 * stay null until set. All accessors store and return references directly, without copies or
 * checks.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HotSpotDetailBean extends BaseInfo {
    /**
     * A single object rather than a list, and null until setResult runs, so callers must check it
     * before reaching the nested parts.
     */
    private HotSpotDetailBean.ResultBean result;

    public HotSpotDetailBean.ResultBean getResult() {
        return result;
    }

    public void setResult(HotSpotDetailBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private HotSpotDetailBean.ResultBean.HotRecommendInfoBean hotRecommendInfo;
        /**
         * Defaults to false, so a ResultBean whose flag was never set reads the same as one
         * explicitly set to false.
         */
        private boolean isTradingTime;
        private HotSpotDetailBean.ResultBean.StatDataBean statData;
        private HotSpotDetailBean.ResultBean.StocksBean stocks;

        public HotSpotDetailBean.ResultBean.HotRecommendInfoBean getHotRecommendInfo() {
            return hotRecommendInfo;
        }

        public void setHotRecommendInfo(HotSpotDetailBean.ResultBean.HotRecommendInfoBean hotRecommendInfo) {
            this.hotRecommendInfo = hotRecommendInfo;
        }

        /**
         * The boolean getter is named "is" plus the field name, which gives isIsTradingTime.
         */
        public boolean isIsTradingTime() {
            return isTradingTime;
        }

        public void setIsTradingTime(boolean isTradingTime) {
            this.isTradingTime = isTradingTime;
        }

        public HotSpotDetailBean.ResultBean.StatDataBean getStatData() {
            return statData;
        }

        public void setStatData(HotSpotDetailBean.ResultBean.StatDataBean statData) {
            this.statData = statData;
        }

        public HotSpotDetailBean.ResultBean.StocksBean getStocks() {
            return stocks;
        }

        public void setStocks(HotSpotDetailBean.ResultBean.StocksBean stocks) {
            this.stocks = stocks;
        }

        public static class HotRecommendInfoBean {
            private String reason;
            private String title;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * All four counts are primitive ints, so an unset count reads 0 and cannot be told apart
         * from a real zero, and no count is checked for being negative.
         */
        public static class StatDataBean {
            private int chooseCount;
            private int sevenDayUpCount;
            private int threeDayUpCount;
            private int todayUpCount;

            public int getChooseCount() {
                return chooseCount;
            }

            public void setChooseCount(int chooseCount) {
                this.chooseCount = chooseCount;
            }

            public int getSevenDayUpCount() {
                return sevenDayUpCount;
            }

            public void setSevenDayUpCount(int sevenDayUpCount) {
                this.sevenDayUpCount = sevenDayUpCount;
            }

            public int getThreeDayUpCount() {
                return threeDayUpCount;
            }

            public void setThreeDayUpCount(int threeDayUpCount) {
                this.threeDayUpCount = threeDayUpCount;
            }

            public int getTodayUpCount() {
                return todayUpCount;
            }

            public void setTodayUpCount(int todayUpCount) {
                this.todayUpCount = todayUpCount;
            }
        }

        /**
         * Holds a page of stocks whose beginIndex, endIndex and total are ints that default to 0.
         * Nothing here keeps them consistent with the list, so callers should not assume endIndex
         * minus beginIndex matches list.size().
         */
        public static class StocksBean {
            private int beginIndex;
            private int endIndex;
            private List<QuotesInfo> list;
            private int total;

            public int getBeginIndex() {
                return beginIndex;
            }

            public void setBeginIndex(int beginIndex) {
                this.beginIndex = beginIndex;
            }

            public int getEndIndex() {
                return endIndex;
            }

            public void setEndIndex(int endIndex) {
                this.endIndex = endIndex;
            }

            public List getList() {
                return list;
            }

            public void setList(List list) {
                this.list = list;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
