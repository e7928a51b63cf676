/*
 * Holds, on top of BaseInfo, data in three levels: result is a list of ResultBean groups, each
 * group pairs a title with a data list, and each DataBean entry carries video fields, viewpoint
 * fields, user fields and counters together. Callers walk result, then each group's data, reading
 * whichever fields an entry has filled. All accessors pass values straight through; every DataBean
 * field is a String except viewpointImgurl, which is a List of Strings.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HomeRecommendBean extends BaseInfo {
    /**
     * Null until set or filled; setResult keeps the caller's list reference, so changes to that
     * list after the call are visible through getResult.
     */
    private List<HomeRecommendBean.ResultBean> result;

    public List<HomeRecommendBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<HomeRecommendBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * One titled group; its data list and title are independent, so a null or empty data list can
     * still carry a title.
     */
    public static class ResultBean {
        /**
         * May be null or empty; entries are read in the order the list holds them.
         */
        private List<HomeRecommendBean.ResultBean.DataBean> data;
        /**
         * Set and read independently of data; nothing here ties a title to any number of entries.
         */
        private String title;

        public List<HomeRecommendBean.ResultBean.DataBean> getData() {
            return data;
        }

        public void setData(List<HomeRecommendBean.ResultBean.DataBean> data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A single entry whose fields cover both a video and a viewpoint; any field the data did
         * not supply stays null, so read each one with a null check.
         */
        public static class DataBean {
            /**
             * agreenNum, clickNum, commentNum and gradeNum are counts held as text; convert them
             * before comparing, since as strings "9" sorts after "10".
             */
            private String agreenNum;
            private String apprenticeType;
            private String clickNum;
            private String commentNum;
            private String description;
            private String focus;
            private String gradeNum;
            /**
             * h5_url keeps its underscore, so any name-based mapping must use that exact spelling.
             */
            private String h5_url;
            private String headImage;
            /**
             * isBuy, isLike, isRecommend and isVip are Strings rather than booleans; test them
             * with equals on the exact text, never with ==.
             */
            private String isBuy;
            private String isLike;
            private String isRecommend;
            private String isVip;
            private String label;
            private String nickName;
            /**
             * price is text, so formatting or summing it needs an explicit parse first.
             */
            private String price;
            private String roomId;
            /**
             * userId and userType are Strings set independently; no check ties a type value to an
             * id.
             */
            private String userId;
            private String userType;
            private String videoId;
            private String videoImgurl;
            /**
             * videoTime and viewpointTime are plain strings; no date or duration parsing happens
             * in this class.
             */
            private String videoTime;
            private String videoTitle;
            /**
             * videoType is text like the other type-like fields, so a switch on it must use string
             * cases.
             */
            private String videoType;
            private String videoUrl;
            private String viewpointId;
            /**
             * The only list field in the entry; null until set and possibly empty, so check both
             * before indexing, e.g. get(0) on an empty list throws IndexOutOfBoundsException.
             */
            private List<String> viewpointImgurl;
            private String viewpointInfo;
            private String viewpointTime;
            private String viewpointTitle;

            public String getAgreenNum() {
                return agreenNum;
            }

            public void setAgreenNum(String agreenNum) {
                this.agreenNum = agreenNum;
            }

            public String getApprenticeType() {
                return apprenticeType;
            }

            public void setApprenticeType(String apprenticeType) {
                this.apprenticeType = apprenticeType;
            }

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFocus() {
                return focus;
            }

            public void setFocus(String focus) {
                this.focus = focus;
            }

            public String getGradeNum() {
                return gradeNum;
            }

            public void setGradeNum(String gradeNum) {
                this.gradeNum = gradeNum;
            }

            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getIsVip() {
                return isVip;
            }

            public void setIsVip(String isVip) {
                this.isVip = isVip;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoImgurl() {
                return videoImgurl;
            }

            public void setVideoImgurl(String videoImgurl) {
                this.videoImgurl = videoImgurl;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public String getVideoType() {
                return videoType;
            }

            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getViewpointId() {
                return viewpointId;
            }

            public void setViewpointId(String viewpointId) {
                this.viewpointId = viewpointId;
            }

            /**
             * Returns the stored list itself, not a copy, so edits through the returned list
             * change this entry.
             */
            public List<String> getViewpointImgurl() {
                return viewpointImgurl;
            }

            /**
             * Stores the given list reference as is; a caller that keeps and later mutates that
             * list also changes this entry.
             */
            public void setViewpointImgurl(List<String> viewpointImgurl) {
                this.viewpointImgurl = viewpointImgurl;
            }

            public String getViewpointInfo() {
                return viewpointInfo;
            }

            public void setViewpointInfo(String viewpointInfo) {
                this.viewpointInfo = viewpointInfo;
            }

            public String getViewpointTime() {
                return viewpointTime;
            }

            public void setViewpointTime(String viewpointTime) {
                this.viewpointTime = viewpointTime;
            }

            public String getViewpointTitle() {
                return viewpointTitle;
            }

            public void setViewpointTitle(String viewpointTitle) {
                this.viewpointTitle = viewpointTitle;
            }
        }
    }
}
