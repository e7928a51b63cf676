/*
 * Models a fan-list response: BaseInfo's inherited part plus a List of ResultBean rows, one per
 * user. Every user field is a String, isFocus and isvip included, so no flag or id is checked or
 * converted here; callers compare the text themselves.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class FansBean extends BaseInfo {
    /**
     * Null until setResult is called; for a reader, an empty list and no list at all are different
     * cases.
     */
    private List<FansBean.ResultBean> result;

    public List<FansBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<FansBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * Each row is independent; nothing links userid to nickname or headimage, and duplicate
     * userids would be kept as separate rows.
     */
    public static class ResultBean {
        private String gender;
        private String gradeid;
        private String headimage;
        private String isFocus;
        private String isvip;
        private String nickname;
        private String signature;
        private String title;
        private String userid;
        private String usertype;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        /**
         * Returned as stored text; the values that mean followed or not are not defined in this
         * class.
         */
        public String getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(String isFocus) {
            this.isFocus = isFocus;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * userid stays a String, so comparing two ids needs equals, not ==.
         */
        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }
}
