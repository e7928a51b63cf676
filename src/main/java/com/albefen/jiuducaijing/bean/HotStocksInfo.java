/*
 * Carries a list of ResultBean records, each with user-related fields such as userId and nickName,
 * text, counters and three nested collections. The collections hold comments as
 * Comment4HotSpotVoBean items, related stocks as RelevanceStockVoBean items and image addresses as
 * plain Strings. Every scalar field, counters and flags included, is a String, so numeric or
 * yes/no handling happens in callers. Accessors keep and return the exact references passed in,
 * with no copying, defaulting or validation, and anything never set is null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HotStocksInfo extends BaseInfo {
    /**
     * Null until setResult is called, and an empty list and a null one are different states here.
     */
    private List<HotStocksInfo.ResultBean> result;

    public List<HotStocksInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<HotStocksInfo.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Nested comment items, each holding only content and nickName. This list may be null even
         * when commentNum is non-zero, because nothing ties the two together.
         */
        private List<HotStocksInfo.ResultBean.Comment4HotSpotVoBean> comment4HotSpotVo;
        private String commentNum;
        private String content;
        private String createtime;
        private String dataType;
        /**
         * gradeNum, greenNum and share_disAgreenNum are separate String counters, and no relation
         * between them is enforced.
         */
        private String gradeNum;
        private String greenNum;
        private String h5_url;
        private String headimage;
        /**
         * A String rather than a boolean, so callers must compare its text with equals() to decide
         * the state, and null means it was never set.
         */
        private String isLike;
        private String nickName;
        /**
         * Related stocks, where each RelevanceStockVoBean carries a code, id, name and type as
         * Strings.
         */
        private List<HotStocksInfo.ResultBean.RelevanceStockVoBean> relevanceStockVo;
        private String share_disAgreenNum;
        private String signature;
        /**
         * sourceId, userId and dataType are plain text as well, and no enum or range check limits
         * their values.
         */
        private String sourceId;
        private String title;
        private String userId;
        private String userType;
        /**
         * A list of image address strings. The list and any element in it may be null, because the
         * setters accept whatever they are given.
         */
        private List<String> viewpointImgurl;

        public List<HotStocksInfo.ResultBean.Comment4HotSpotVoBean> getComment4HotSpotVo() {
            return comment4HotSpotVo;
        }

        public void setComment4HotSpotVo(List<HotStocksInfo.ResultBean.Comment4HotSpotVoBean> comment4HotSpotVo) {
            this.comment4HotSpotVo = comment4HotSpotVo;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getGradeNum() {
            return gradeNum;
        }

        public void setGradeNum(String gradeNum) {
            this.gradeNum = gradeNum;
        }

        public String getGreenNum() {
            return greenNum;
        }

        public void setGreenNum(String greenNum) {
            this.greenNum = greenNum;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public List<HotStocksInfo.ResultBean.RelevanceStockVoBean> getRelevanceStockVo() {
            return relevanceStockVo;
        }

        public void setRelevanceStockVo(List<HotStocksInfo.ResultBean.RelevanceStockVoBean> relevanceStockVo) {
            this.relevanceStockVo = relevanceStockVo;
        }

        /**
         * The field name keeps its underscore and spelling, which gives getShare_disAgreenNum and
         * setShare_disAgreenNum.
         */
        public String getShare_disAgreenNum() {
            return share_disAgreenNum;
        }

        public void setShare_disAgreenNum(String share_disAgreenNum) {
            this.share_disAgreenNum = share_disAgreenNum;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * bean.
         */
        public List<String> getViewpointImgurl() {
            return viewpointImgurl;
        }

        public void setViewpointImgurl(List<String> viewpointImgurl) {
            this.viewpointImgurl = viewpointImgurl;
        }

        /**
         * A minimal nested record holding one comment's content and nickName.
         */
        public static class Comment4HotSpotVoBean {
            private String content;
            private String nickName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }

        /**
         * Four String identifiers for one stock. stockCode and stockId are kept apart, and neither
         * is derived from the other here.
         */
        public static class RelevanceStockVoBean {
            private String stockCode;
            private String stockId;
            private String stockName;
            private String stockType;

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getStockId() {
                return stockId;
            }

            public void setStockId(String stockId) {
                this.stockId = stockId;
            }

            public String getStockName() {
                return stockName;
            }

            public void setStockName(String stockName) {
                this.stockName = stockName;
            }

            public String getStockType() {
                return stockType;
            }

            public void setStockType(String stockType) {
                this.stockType = stockType;
            }
        }
    }
}
