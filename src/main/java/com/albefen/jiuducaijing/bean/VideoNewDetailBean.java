/*
 * Holds everything about one video in a single result: the video's own data, a teacher record, a
 * set of user flags, and two lists of VideoDetailRecommendData. The nested beans are independent,
 * so each can be null on its own, and nothing here keeps counts such as likeNum and likeNumFormat
 * in step. Getters return stored references, so changes made through them alter this bean.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VideoNewDetailBean extends BaseInfo {
    /**
     * result is null until set, and each of its five members is null until its own setter runs, so
     * callers need a check at every level before reading a field.
     */
    private VideoNewDetailBean.ResultBean result;

    public VideoNewDetailBean.ResultBean getResult() {
        return result;
    }

    public void setResult(VideoNewDetailBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * recommendVideoList and relatedVideoList share one element type but are separate lists;
         * setting one does not touch the other.
         */
        private List<VideoDetailRecommendData> recommendVideoList;
        private List<VideoDetailRecommendData> relatedVideoList;
        private VideoNewDetailBean.ResultBean.TeacherInfoBean teacherInfo;
        private VideoNewDetailBean.ResultBean.UserInfoBean userInfo;
        private VideoNewDetailBean.ResultBean.VideoInfoBean videoInfo;

        public List<VideoDetailRecommendData> getRecommendVideoList() {
            return recommendVideoList;
        }

        public void setRecommendVideoList(List<VideoDetailRecommendData> recommendVideoList) {
            this.recommendVideoList = recommendVideoList;
        }

        public List<VideoDetailRecommendData> getRelatedVideoList() {
            return relatedVideoList;
        }

        public void setRelatedVideoList(List<VideoDetailRecommendData> relatedVideoList) {
            this.relatedVideoList = relatedVideoList;
        }

        public VideoNewDetailBean.ResultBean.TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(VideoNewDetailBean.ResultBean.TeacherInfoBean teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public VideoNewDetailBean.ResultBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(VideoNewDetailBean.ResultBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public VideoNewDetailBean.ResultBean.VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(VideoNewDetailBean.ResultBean.VideoInfoBean videoInfo) {
            this.videoInfo = videoInfo;
        }

        /**
         * TeacherInfoBean holds userId and userType as ints, while answerTeacher in
         * UserAnswerDetailsBean keeps them as strings, so values from the two cannot be compared
         * without a conversion.
         */
        public static class TeacherInfoBean {
            private String headImg;
            private String nickname;
            /**
             * Unset ints read 0, so a teacher with no userId set looks the same as one with id 0.
             */
            private int userId;
            private int userType;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }

        /**
         * All three flags default to false, so if userInfo was set but a flag was not, it reads as
         * not bought, not collected and not liked.
         */
        public static class UserInfoBean {
            private boolean isBuy;
            private boolean isCollect;
            private boolean isLike;

            /**
             * Accessors are named isIsBuy, isIsCollect and isIsLike after the fields; callers
             * depend on these exact names.
             */
            public boolean isIsBuy() {
                return isBuy;
            }

            public void setIsBuy(boolean isBuy) {
                this.isBuy = isBuy;
            }

            public boolean isIsCollect() {
                return isCollect;
            }

            public void setIsCollect(boolean isCollect) {
                this.isCollect = isCollect;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }
        }

        /**
         * VideoInfoBean mixes raw int counts (collectNum, likeNum, shareNum) with formatted
         * strings (clickNumFormat, commentNumFormat, likeNumFormat); likeNum and likeNumFormat are
         * set separately, so updating one leaves the other unchanged.
         */
        public static class VideoInfoBean {
            private String classifyName;
            private String clickNumFormat;
            private int collectNum;
            private String commentNumFormat;
            private String description;
            private int likeNum;
            private String likeNumFormat;
            /**
             * price is an int here, unlike the String price in VideoDetailRecommendData and
             * VideoChoiceListBean; a 0 can mean either an unset field or a price of zero.
             */
            private int price;
            /**
             * publishTime is stored as unparsed text.
             */
            private String publishTime;
            private int shareNum;
            /**
             * shareUrl and videoPlayUrl are plain strings; nothing here validates or parses them.
             */
            private String shareUrl;
            private String tagName;
            private String thumbnail;
            private String title;
            private String videoPlayUrl;
            /**
             * videoType is an int with no range check; an unset value reads 0.
             */
            private int videoType;

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getClickNumFormat() {
                return clickNumFormat;
            }

            public void setClickNumFormat(String clickNumFormat) {
                this.clickNumFormat = clickNumFormat;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public String getCommentNumFormat() {
                return commentNumFormat;
            }

            public void setCommentNumFormat(String commentNumFormat) {
                this.commentNumFormat = commentNumFormat;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getLikeNum() {
                return likeNum;
            }

            /**
             * Only stores the number and does not touch likeNumFormat, so after changing the count
             * both fields must be set to keep them consistent.
             */
            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getLikeNumFormat() {
                return likeNumFormat;
            }

            public void setLikeNumFormat(String likeNumFormat) {
                this.likeNumFormat = likeNumFormat;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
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

            public String getVideoPlayUrl() {
                return videoPlayUrl;
            }

            public void setVideoPlayUrl(String videoPlayUrl) {
                this.videoPlayUrl = videoPlayUrl;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }
        }
    }
}
