/*
 * Models a news-list response whose single result carries three things: a list of banner entries,
 * a list of recommended info items and an unread message count. Banner entries hold ids and links
 * next to an advType string. Info items implement MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter reads getItemType to decide how each row
 * is laid out, and that type is derived from sourceType. The lists stay null and the count stays 0
 * until their setters run.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsListBean extends BaseInfo {
    private NewsListBean.ResultBean result;

    public NewsListBean.ResultBean getResult() {
        return result;
    }

    public void setResult(NewsListBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Every field is a String with a plain getter and setter; nothing in this class ties advType
     * to activityId, nid, roomId, teacherId or url, or checks that any of them is present.
     */
    public static class BannerInfo {
        private String activityId;
        private String advType;
        private String advUrl;
        private String nid;
        private String roomId;
        private String teacherId;
        private String url;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAdvType() {
            return advType;
        }

        public void setAdvType(String advType) {
            this.advType = advType;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public void setAdvUrl(String advUrl) {
            this.advUrl = advUrl;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One recommended entry; it mixes primitive fields, which read false or 0 when unset, with
     * String fields, which read null when unset.
     */
    public static class InfoBean implements MultiItemEntity {
        private boolean buy;
        private String buyNum;
        private String classifyName;
        private String clickNum;
        private String commentNumFormat;
        private String headImage;
        /**
         * Like is a primitive flag, likeNum an int and likeNumFormat a separate String; setting
         * one leaves the others unchanged, so code that toggles a like has to update each field
         * itself.
         */
        private boolean like;
        private int likeNum;
        private String likeNumFormat;
        private String nickname;
        private boolean paySource;
        /**
         * Price is text, so it needs parsing before arithmetic; paySource and buy are separate
         * booleans with no link to price kept here.
         */
        private String price;
        private String publishTime;
        private String sourceId;
        /**
         * SourceType feeds getItemType below, so changing it also changes the item type reported
         * for this entry.
         */
        private int sourceType;
        private String sourceUrl;
        private String teacherId;
        private String teacherType;
        private String thumbnail;
        private String title;

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getCommentNumFormat() {
            return commentNumFormat;
        }

        public void setCommentNumFormat(String commentNumFormat) {
            this.commentNumFormat = commentNumFormat;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getLikeNumFormat() {
            return likeNumFormat;
        }

        public void setLikeNumFormat(String likeNumFormat) {
            this.likeNumFormat = likeNumFormat;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isPaySource() {
            return paySource;
        }

        public void setPaySource(boolean paySource) {
            this.paySource = paySource;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Offsets sourceType by 100 to form the multi-item type: sourceType 2 gives 102, and an
         * unset sourceType gives 100. Any layout mapping in an adapter must use these offset
         * values rather than the raw sourceType, and entries with equal sourceType always share a
         * type.
         */
        @Override
        public int getItemType() {
            return 100 + sourceType;
        }
    }

    public static class ResultBean {
        /**
         * The banner and recommended lists are independent; either may be null while the other is
         * filled.
         */
        private List<NewsListBean.BannerInfo> bannerList;
        private List<NewsListBean.InfoBean> recommendInfoList;
        /**
         * A primitive int, so it reads 0 when the response never set it, which looks the same as
         * having no unread messages.
         */
        private int unreadMsgNum;

        public List<NewsListBean.BannerInfo> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<NewsListBean.BannerInfo> bannerList) {
            this.bannerList = bannerList;
        }

        public List<NewsListBean.InfoBean> getRecommendInfoList() {
            return recommendInfoList;
        }

        public void setRecommendInfoList(List<NewsListBean.InfoBean> recommendInfoList) {
            this.recommendInfoList = recommendInfoList;
        }

        public int getUnreadMsgNum() {
            return unreadMsgNum;
        }

        public void setUnreadMsgNum(int unreadMsgNum) {
            this.unreadMsgNum = unreadMsgNum;
        }
    }
}
