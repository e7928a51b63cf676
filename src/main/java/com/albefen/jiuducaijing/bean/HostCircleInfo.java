/*
 * Carries a list of entries under result alongside whatever BaseInfo holds, and each ResultBean is
 * a flat record of nine String fields with matching getters and setters. No logic or validation
 * runs at either level. Getters hand back the stored reference itself, so a caller that edits the
 * returned list edits this object, and anything never set stays null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HostCircleInfo extends BaseInfo {
    /**
     * Null until setResult is called, so callers should check it before iterating the entries.
     */
    private List<HostCircleInfo.ResultBean> result;

    public List<HostCircleInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<HostCircleInfo.ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field is text, including start and shenhe, so any comparison or parsing is left to the
     * caller and must use equals() rather than ==.
     */
    public static class ResultBean {
        private String classifyName;
        private String content;
        private String imgurl;
        private String shenhe;
        private String start;
        private String title;
        private String titleid;
        private String type;
        private String username;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getShenhe() {
            return shenhe;
        }

        public void setShenhe(String shenhe) {
            this.shenhe = shenhe;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleid() {
            return titleid;
        }

        public void setTitleid(String titleid) {
            this.titleid = titleid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
