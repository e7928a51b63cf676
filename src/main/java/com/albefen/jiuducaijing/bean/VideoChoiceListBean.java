/*
 * Holds one ResultBean wrapping a list of video entries, each with display strings, three boolean
 * flags, a price string and an int videoType. Getters hand back the stored references unchanged,
 * so the list can be edited through getVideoList.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VideoChoiceListBean extends BaseInfo {
    /**
     * result is null until set, and the list inside it is null until setVideoList runs, so both
     * levels may need null checks.
     */
    private VideoChoiceListBean.ResultBean result;

    public VideoChoiceListBean.ResultBean getResult() {
        return result;
    }

    public void setResult(VideoChoiceListBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The elements are this class's nested VideoListBean, a different type from
         * VideoColumnMainBean's VideoListBean despite the same simple name; imports must pick the
         * right one.
         */
        private List<VideoChoiceListBean.ResultBean.VideoListBean> videoList;

        public List<VideoChoiceListBean.ResultBean.VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoChoiceListBean.ResultBean.VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * Counts are held only as the strings commentNumFormat and likeNumFormat, with no int
         * fields beside them, so any numeric sorting would need parsing them first.
         */
        public static class VideoListBean {
            private String commentNumFormat;
            private String headImage;
            /**
             * The three flags default to false, so an entry whose flags were never set reads as
             * not bought, not liked and not VIP.
             */
            private boolean isBuy;
            private boolean isLike;
            private boolean isVip;
            private String likeNumFormat;
            private String nickname;
            private String playUrl;
            /**
             * price is text while videoType is an int; nothing here ties price to isBuy or
             * videoType.
             */
            private String price;
            private String thumbnail;
            private String title;
            /**
             * videoId is a String here, while VideoDetailRecommendData stores videoId as an int,
             * so matching entries across the two needs a conversion.
             */
            private String videoId;
            private int videoType;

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

            /**
             * Boolean accessors follow the is-plus-field-name pattern, giving isIsBuy, isIsLike
             * and isIsVip; renaming them changes the public method names callers use.
             */
            public boolean isIsBuy() {
                return isBuy;
            }

            public void setIsBuy(boolean isBuy) {
                this.isBuy = isBuy;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public boolean isIsVip() {
                return isVip;
            }

            public void setIsVip(boolean isVip) {
                this.isVip = isVip;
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

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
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
