/*
 * Represents a response whose result is a list of collected items, each describing a video entry
 * with its classification name, click, comment, agree and share counts, cover picture, publisher
 * head image and nickname, start time, title, video id and video address. Every item field is a
 * String, including the counts and the like and delete flags, so callers parse or compare text
 * rather than numbers. The list is null until setResult is called, and the getter returns the
 * stored list as it was given.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MyCollectInfo extends BaseInfo {
    private List<MyCollectInfo.ResultBean> result;

    public List<MyCollectInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<MyCollectInfo.ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field defaults to null, and each getter returns its field without any conversion or
     * fallback, so a missing value reaches the caller as null.
     */
    public static class ResultBean {
        private String classifyName;
        /**
         * Count fields such as this one, commentcount, fcnagreennum and shareorforwardnum are
         * text; for example a value of "12" must be parsed to 12 before it can be added to.
         */
        private String clickcount;
        /**
         * CollectId is separate from videoId; the two are stored and set independently and nothing
         * here keeps them in step.
         */
        private String collectId;
        private String commentcount;
        private String coverPic;
        private String fcnagreennum;
        private String fcnmesginfo;
        private String headimage;
        /**
         * IsLike and isdelete hold flags as strings, so a check must compare text, and a null
         * value matches no expected string.
         */
        private String isLike;
        private String isdelete;
        private String nickName;
        private String shareorforwardnum;
        private String startTime;
        private String title;
        private String videoId;
        private String videourl;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClickcount() {
            return clickcount;
        }

        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getFcnagreennum() {
            return fcnagreennum;
        }

        public void setFcnagreennum(String fcnagreennum) {
            this.fcnagreennum = fcnagreennum;
        }

        public String getFcnmesginfo() {
            return fcnmesginfo;
        }

        public void setFcnmesginfo(String fcnmesginfo) {
            this.fcnmesginfo = fcnmesginfo;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getShareorforwardnum() {
            return shareorforwardnum;
        }

        public void setShareorforwardnum(String shareorforwardnum) {
            this.shareorforwardnum = shareorforwardnum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
