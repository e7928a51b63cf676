/*
 * Models a discovery-page response whose single result holds five independent lists: banners,
 * finacirclenews, masters, recommendLive and speaicls. Each list has its own nested element class,
 * and the classes share no supertype, so the same kind of value (roomid, userid, nickname, an
 * image link) sits under differently named fields in different classes. Every value is kept as a
 * String with no parsing, counts and ids alike, and each list stays null until its setter runs.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class FindInfo extends BaseInfo {
    /**
     * Null until setResult is called; reaching any list means calling getResult() first, then the
     * list getter.
     */
    private FindInfo.ResultBean result;

    public FindInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(FindInfo.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The five lists are separate and none refers to another, so one may be filled while the
         * others are null.
         */
        private List<FindInfo.ResultBean.BannersBean> banners;
        private List<FindInfo.ResultBean.FinacirclenewsBean> finacirclenews;
        private List<FindInfo.ResultBean.MastersBean> masters;
        private List<FindInfo.ResultBean.RecommendLiveBean> recommendLive;
        private List<FindInfo.ResultBean.SpeaiclsBean> speaicls;

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<FindInfo.ResultBean.BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<FindInfo.ResultBean.BannersBean> banners) {
            this.banners = banners;
        }

        public List<FindInfo.ResultBean.FinacirclenewsBean> getFinacirclenews() {
            return finacirclenews;
        }

        public void setFinacirclenews(List<FindInfo.ResultBean.FinacirclenewsBean> finacirclenews) {
            this.finacirclenews = finacirclenews;
        }

        public List<FindInfo.ResultBean.MastersBean> getMasters() {
            return masters;
        }

        public void setMasters(List<FindInfo.ResultBean.MastersBean> masters) {
            this.masters = masters;
        }

        public List<FindInfo.ResultBean.RecommendLiveBean> getRecommendLive() {
            return recommendLive;
        }

        public void setRecommendLive(List<FindInfo.ResultBean.RecommendLiveBean> recommendLive) {
            this.recommendLive = recommendLive;
        }

        public List<FindInfo.ResultBean.SpeaiclsBean> getSpeaicls() {
            return speaicls;
        }

        public void setSpeaicls(List<FindInfo.ResultBean.SpeaiclsBean> speaicls) {
            this.speaicls = speaicls;
        }

        /**
         * A banner holds several link targets at once (activityid, advurl, nid, roomid, teacherid)
         * plus advtype; this class does not choose among them or require any of them to be set.
         */
        public static class BannersBean {
            private String activityid;
            private String advtype;
            private String advurl;
            private String imageurl;
            private String nid;
            private String roomid;
            private String teacherid;

            /**
             * activityid is returned as text and may be null when a banner has none.
             */
            public String getActivityid() {
                return activityid;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public String getAdvtype() {
                return advtype;
            }

            public void setAdvtype(String advtype) {
                this.advtype = advtype;
            }

            public String getAdvurl() {
                return advurl;
            }

            public void setAdvurl(String advurl) {
                this.advurl = advurl;
            }

            /**
             * Image link text, stored as given; nothing checks that it is a well-formed URL.
             */
            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getNid() {
                return nid;
            }

            public void setNid(String nid) {
                this.nid = nid;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getTeacherid() {
                return teacherid;
            }

            public void setTeacherid(String teacherid) {
                this.teacherid = teacherid;
            }
        }

        /**
         * Counts and times come as text: commentNum is not a number, and createtime has no format
         * applied here.
         */
        public static class FinacirclenewsBean {
            private String commentNum;
            private String createtime;
            private String h5_url;
            private String nickName;
            private String viewpointImgurl;
            private String viewpointTitle;

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            /**
             * createtime is kept as whatever string was stored; comparing two of them as text
             * orders them correctly only if both share a fixed-width format.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * The field name keeps the underscore, h5_url, unlike the camel-cased fields beside
             * it.
             */
            public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getViewpointImgurl() {
                return viewpointImgurl;
            }

            public void setViewpointImgurl(String viewpointImgurl) {
                this.viewpointImgurl = viewpointImgurl;
            }

            public String getViewpointTitle() {
                return viewpointTitle;
            }

            public void setViewpointTitle(String viewpointTitle) {
                this.viewpointTitle = viewpointTitle;
            }
        }

        /**
         * The smallest person entry here: image, nickname and userid, with image named differently
         * from headimage in FansBean.
         */
        public static class MastersBean {
            private String image;
            private String nickname;
            private String userid;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * userid here and in RecommendLiveBean are separate Strings; nothing ensures that a
             * master also listed there has the same text.
             */
            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * commentCount and lookCount are Strings, so sorting or summing them needs parsing that
         * handles null and non-numeric text.
         */
        public static class RecommendLiveBean {
            private String commentCount;
            private String image;
            private String intro;
            private String lookCount;
            private String nickname;
            private String roomid;
            private String userid;

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * intro is free text with no length rule here.
             */
            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            /**
             * Returned unparsed; a value like "1200" stays the text "1200".
             */
            public String getLookCount() {
                return lookCount;
            }

            public void setLookCount(String lookCount) {
                this.lookCount = lookCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * roomid appears in BannersBean, RecommendLiveBean and SpeaiclsBean alike, each time
             * as its own String field.
             */
            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Holds nothing but a roomid, so a speaicls entry identifies a room without any title or
         * image.
         */
        public static class SpeaiclsBean {
            private String roomid;

            public String getRoomid() {
                return roomid;
            }

            /**
             * Stores the id as given; null or empty text is not rejected.
             */
            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }
        }
    }
}
