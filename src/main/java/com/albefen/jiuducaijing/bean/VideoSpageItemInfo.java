/*
 * Holds a list of video rows, each a ResultBean of fourteen strings covering counts, dates, flags,
 * prices and links. VideoSpageItem extends this ResultBean without adding members, so any field
 * added or renamed here also changes that subclass.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VideoSpageItemInfo extends BaseInfo {
    /**
     * The list is null until setResult runs; getResult returns the stored list itself, so edits
     * through it change this bean.
     */
    private List<VideoSpageItemInfo.ResultBean> result;

    public List<VideoSpageItemInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<VideoSpageItemInfo.ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field is a String, even numbers such as clickcount, fcncommentnum and price; numeric
     * use needs an explicit parse, and Integer.parseInt throws on null or non-numeric text.
     */
    public static class ResultBean {
        private String clickcount;
        private String createtime;
        private String description;
        private String fcncommentnum;
        /**
         * isBuy and isCollect are text here but booleans in VideoNewDetailBean.UserInfoBean, so
         * values must be converted when moving between them.
         */
        private String isBuy;
        private String isCollect;
        private String keywords;
        private String nid;
        private String price;
        private String shareLink;
        /**
         * The image field is named thumb here rather than thumbnail as in the other video beans,
         * so mapping code must use getThumb.
         */
        private String thumb;
        private String title;
        /**
         * videoType is a String, unlike the int videoType in VideoDetailRecommendData and
         * VideoNewDetailBean.VideoInfoBean.
         */
        private String videoType;
        private String videourl;

        public String getClickcount() {
            return clickcount;
        }

        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFcncommentnum() {
            return fcncommentnum;
        }

        public void setFcncommentnum(String fcncommentnum) {
            this.fcncommentnum = fcncommentnum;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
