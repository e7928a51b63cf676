/*
 * Wraps a viewpoint search response: result is a list of static ResultBean rows, each joining the
 * viewpoint's text, image and board with its author's name, avatar, id and type, and with comment,
 * like and share counts. SeekAllListBean reuses this ResultBean for its viewpoint list, so both
 * results share one row shape.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 观点搜索实体类
 *
 */
public class SeekOpinionsBean extends BaseInfo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be created without an enclosing SeekOpinionsBean.
     */
    public static class ResultBean {
            private String viewpointInfo;//观点内容
            private String viewpointImgurl;//观点图片
            private String classifyName;//观点板块
            private String viewpointId;//观点id
            /**
             * viewpointTime is kept as text; nothing parses or checks its format.
             */
            private String viewpointTime;//观点时间
            private String viewpointTitle;//观点标题
            private String h5_url;//h5
        private String nickName;//昵称
        private String headImage;//头像
        /**
         * userId and userType have no remark; both are held and returned as text.
         */
        private String userId;
        private String userType;
        /**
         * isHide is typed Object, so it can hold a String, a number, a Boolean or null alike;
         * callers must test its runtime type with instanceof before casting, or a
         * ClassCastException follows.
         */
        private Object isHide;
        /**
         * Counts are text; for example "10" sorts before "9" as a string, so parse them with
         * Integer.parseInt before comparing, or before adding one after a like.
         */
        private String commentNum;//评论数
        private String agreenNum;//点赞数
        private String shareNum;//分享数
        /**
         * isLike is text too, so compare it with equals; == would compare references.
         */
        private String isLike;//是否被点赞
        /**
         * Per-row search id, separate from the one on SeekAllListBean.ResultBean.
         */
        private String searchId;


        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public String getH5_url() {
                return h5_url;
            }

            public void setH5_url(String h5_url) {
                this.h5_url = h5_url;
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

            public String getViewpointInfo() {
                return viewpointInfo;
            }

            public void setViewpointInfo(String viewpointInfo) {
                this.viewpointInfo = viewpointInfo;
            }

            public String getViewpointImgurl() {
                return viewpointImgurl;
            }

            public void setViewpointImgurl(String viewpointImgurl) {
                this.viewpointImgurl = viewpointImgurl;
            }

            public String getViewpointId() {
                return viewpointId;
            }

            public void setViewpointId(String viewpointId) {
                this.viewpointId = viewpointId;
            }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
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

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        /**
         * Returns the raw Object unchanged; no conversion to a boolean is done here.
         */
        public Object getIsHide() {
            return isHide;
        }

        /**
         * Accepts any object, null included, and stores it without checks.
         */
        public void setIsHide(Object isHide) {
            this.isHide = isHide;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getAgreenNum() {
            return agreenNum;
        }

        public void setAgreenNum(String agreenNum) {
            this.agreenNum = agreenNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
    }
}
