/*
 * Holds a response whose result is a list of entries, each with a picture, start time, status,
 * theme, link and activity id, all kept as strings. The class adds only that result list to
 * whatever BaseInfo carries.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MovableListBean extends BaseInfo {
    private List<MovableListBean.ResultBean> result;

    public List<MovableListBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<MovableListBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String pic;
        private String starttime;
        private String status;
        private String theme;
        private String url;
        private String activityid;

        /**
         * Url and activityid have getters but no setters, so the methods here can read them but
         * never assign them; they stay null unless set by other means.
         */
        public String getUrl() {
            return url;
        }

        public String getActivityid() {
            return activityid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }
    }
}
