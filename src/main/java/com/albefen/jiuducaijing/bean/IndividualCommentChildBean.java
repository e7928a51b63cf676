/*
 * Holds one comment with its author details and a list of follow-up comments. The top object keeps
 * a result, the result keeps the main comment's fields plus additionalcommentlist, and each list
 * entry keeps similar author and text fields under add-prefixed names. All values are Strings, and
 * every accessor only stores or returns a reference, so nothing here formats times, counts likes
 * or checks the list.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class IndividualCommentChildBean extends BaseInfo {

    /**
     * Null until setResult runs. Every comment field is reached through it, so a missing result
     * means none of them can be read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The count in additionalcommentsum is stored apart from additionalcommentlist, and no
         * code ties one to the other. A list of three entries can sit beside any sum text, so only
         * the list size gives the number of entries actually held.
         */
        private String additionalcommentsum;
        private String comid;
        private String commenttime;
        private String content;
        private String fcnagreennum;
        private String headimage;
        private String islike;
        private String nickname;
        private String userid;
        /**
         * Null until set, and the getter returns the stored list itself. Adding or removing
         * entries through it changes this bean, and iterating it without a null check throws
         * NullPointerException when it was never set.
         */
        private List<AdditionalcommentlistBean> additionalcommentlist;

        public String getAdditionalcommentsum() {
            return additionalcommentsum;
        }

        public void setAdditionalcommentsum(String additionalcommentsum) {
            this.additionalcommentsum = additionalcommentsum;
        }

        public String getComid() {
            return comid;
        }

        public void setComid(String comid) {
            this.comid = comid;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFcnagreennum() {
            return fcnagreennum;
        }

        public void setFcnagreennum(String fcnagreennum) {
            this.fcnagreennum = fcnagreennum;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public List<AdditionalcommentlistBean> getAdditionalcommentlist() {
            return additionalcommentlist;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list also show through the getter.
         */
        public void setAdditionalcommentlist(List<AdditionalcommentlistBean> additionalcommentlist) {
            this.additionalcommentlist = additionalcommentlist;
        }

        /**
         * One follow-up entry: a flat holder of six Strings that mirror the parent's id, time,
         * content, head image, nickname and user id fields with an add prefix. Unlike the parent,
         * it has no islike or agree-count field.
         */
        public static class AdditionalcommentlistBean {

            private String addcomid;
            private String addcommenttime;
            private String addcontent;
            private String addheadimage;
            private String addnickname;
            private String adduserid;

            public String getAddcomid() {
                return addcomid;
            }

            public void setAddcomid(String addcomid) {
                this.addcomid = addcomid;
            }

            public String getAddcommenttime() {
                return addcommenttime;
            }

            public void setAddcommenttime(String addcommenttime) {
                this.addcommenttime = addcommenttime;
            }

            public String getAddcontent() {
                return addcontent;
            }

            public void setAddcontent(String addcontent) {
                this.addcontent = addcontent;
            }

            public String getAddheadimage() {
                return addheadimage;
            }

            public void setAddheadimage(String addheadimage) {
                this.addheadimage = addheadimage;
            }

            public String getAddnickname() {
                return addnickname;
            }

            public void setAddnickname(String addnickname) {
                this.addnickname = addnickname;
            }

            public String getAdduserid() {
                return adduserid;
            }

            public void setAdduserid(String adduserid) {
                this.adduserid = adduserid;
            }
        }
    }
}
