/*
 * Data holder for a stock news response: a result with a record string and a list of News items,
 * each made only of text fields. News is nested directly in StockNewsBean rather than inside
 * ResultBean, so it is named StockNewsBean.News. Nothing here parses or checks values.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 个股 新闻实体类
 */

public class StockNewsBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * record : 1
         * list : [{"newid":"401245819","newinfo":"【尤夫股份：公司及重要股东近日均不存在减持或增持行为】证券网4月6日讯，有投资者在互动平台向尤夫股份提问：您好！贵公司接到过东兴基金对公司的调研吗？公司及重要股东近日没发生减持或增持行为更放心一些。只不过昨日公司发了减持公告！发生了什么？近期会发生吗？东兴基金以及相关的基金公司是否对零售渗透极高，建议去查查表。公司回复表示：您好！公司以及公司重要股东近日均不存在减持或者是增持行为，谢谢您的关注。(财富了)","newsource":"证券网","newtime":"2017-04-06 15:35","newtitle":"尤夫股份：公司及重要股东近日均不存在减持或增持行为","risefall":"+"}]
         */

        private String record;
        /**
         * Returned as stored, not copied. record is "1" in the sample and the list holds one item,
         * but record stays a String, so comparing it with getList().size() needs Integer.parseInt,
         * and nothing here keeps the two in step.
         */
        private List<News> list;

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public List<News> getList() {
            return list;
        }

        public void setList(List<News> list) {
            this.list = list;
        }
    }

    public static class News {
        /**
         * newid : 401245819
         * newinfo : 【尤夫股份：公司及重要股东近日均不存在减持或增持行为】证券网4月6日讯，有投资者在互动平台向尤夫股份提问：您好！贵公司接到过东兴基金对公司的调研吗？公司及重要股东近日没发生减持或增持行为更放心一些。只不过昨日公司发了减持公告！发生了什么？近期会发生吗？东兴基金以及相关的基金公司是否对零售渗透极高，建议去查查表。公司回复表示：您好！公司以及公司重要股东近日均不存在减持或者是增持行为，谢谢您的关注。(财富了)
         * newsource : 证券网
         * newtime : 2017-04-06 15:35
         * newtitle : 尤夫股份：公司及重要股东近日均不存在减持或增持行为
         * risefall : +
         */

        private String newid;
        private String newinfo;
        private String newsource;
        /**
         * newtime is text in a fixed "yyyy-MM-dd HH:mm" shape in the sample, so sorting it as text
         * gives time order only while every value keeps that width.
         */
        private String newtime;
        private String newtitle;
        /**
         * risefall is a sign character in the sample ("+") and is kept as text, so callers compare
         * strings.
         */
        private String risefall;
        /**
         * Not in the sample, so it stays null unless supplied; the underscore spelling is kept in
         * getNews_h5 and setNews_h5.
         */
        private String news_h5;

        public String getRisefall() {
            return risefall;
        }

        public void setRisefall(String risefall) {
            this.risefall = risefall;
        }

        public String getNews_h5() {
            return news_h5;
        }

        public void setNews_h5(String news_h5) {
            this.news_h5 = news_h5;
        }

        public String getNewsource() {
            return newsource;
        }

        public void setNewsource(String newsource) {
            this.newsource = newsource;
        }

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }

        public String getNewinfo() {
            return newinfo;
        }

        public void setNewinfo(String newinfo) {
            this.newinfo = newinfo;
        }


        public String getNewtime() {
            return newtime;
        }

        public void setNewtime(String newtime) {
            this.newtime = newtime;
        }

        public String getNewtitle() {
            return newtitle;
        }

        public void setNewtitle(String newtitle) {
            this.newtitle = newtitle;
        }
    }
}
