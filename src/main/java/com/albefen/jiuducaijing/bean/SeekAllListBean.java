/*
 * Holds one combined search response: a single result object with a search id plus one list per
 * content kind, namely users, live rooms, videos, viewpoints, news, question answers and courses.
 * Each list reuses the row type of the matching single-kind search bean, so the same row objects
 * serve both the combined and the per-kind results. A list the setters never fill stays null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 搜索列表类
 */
public class SeekAllListBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared without static, so each ResultBean belongs to an enclosing SeekAllListBean instance
     * and must be created as outer.new ResultBean().
     */
    public class ResultBean {
        /**
         * One search id for the whole response; news, viewpoint and user rows also carry a
         * searchId of their own.
         */
        private String searchId;

        private List<SeekUserItem> user;
        /**
         * Uses ChoiceItemInfo.ResultBean, the same row type that SeekLiveBean.result holds.
         */
        private List<ChoiceItemInfo.ResultBean> live;
        private List<SeekVideoItem> video;
        private List<SeekOpinionsBean.ResultBean> viewPoint;
        private List<SeekNewsBean.ResultBean> news;
        private List<QuesAnswersListBean.ResultBean> questAnswers;
        /**
         * Course rows use CourseListBean.ResultBean.CourseBean, the same type that
         * SeekSchoolBean.result holds.
         */
        private List<CourseListBean.ResultBean.CourseBean> vip;


        public List<ChoiceItemInfo.ResultBean> getLive() {
            return live;
        }

        public void setLive(List<ChoiceItemInfo.ResultBean> live) {
            this.live = live;
        }

        public List<SeekUserItem> getUser() {
            return user;
        }

        public void setUser(List<SeekUserItem> user) {
            this.user = user;
        }

        public List<CourseListBean.ResultBean.CourseBean> getVip() {
            return vip;
        }

        public void setVip(List<CourseListBean.ResultBean.CourseBean> vip) {
            this.vip = vip;
        }

        /**
         * 问答
         */
        public List<QuesAnswersListBean.ResultBean> getQuestAnswers() {
            return questAnswers;
        }

        public void setQuestAnswers(List<QuesAnswersListBean.ResultBean> questAnswers) {
            this.questAnswers = questAnswers;
        }

        /**
         * 新闻
         */
        public List<SeekNewsBean.ResultBean> getNews() {
            return news;
        }

        public void setNews(List<SeekNewsBean.ResultBean> news) {
            this.news = news;
        }

        /**
         * 观点
         */
        public List<SeekOpinionsBean.ResultBean> getViewPoint() {
            return viewPoint;
        }

        public void setViewPoint(List<SeekOpinionsBean.ResultBean> viewPoint) {
            this.viewPoint = viewPoint;
        }

        /**
         * 视频
         */
        public List<SeekVideoItem> getVideo() {
            return video;
        }

        public void setVideo(List<SeekVideoItem> video) {
            this.video = video;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }
    }

}
