/*
 * Carries a list of result entries next to the BaseInfo fields, and each entry is a flat
 * ResultBean of eight String fields read and set through plain accessors. No accessor validates or
 * copies: setters store exactly what they receive, null included, and getters return that same
 * reference.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HotSearchInfo extends BaseInfo {
    private List<HotSearchInfo.ResultBean> result;

    public List<HotSearchInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<HotSearchInfo.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String classifyName;
        /**
         * Kept as a String, so sorting or summing needs parsing first, and text that is not a
         * number fails at that step rather than here.
         */
        private String clickCount;
        /**
         * Also plain text, and this class neither parses it nor checks its format.
         */
        private String createtime;
        private String flag;
        /**
         * The field name keeps its underscore, so the accessors are getH5_url and setH5_url.
         */
        private String h5_url;
        private String imgUrl;
        private String source;
        private String title;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
