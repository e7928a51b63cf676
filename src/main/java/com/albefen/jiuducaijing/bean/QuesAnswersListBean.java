/*
 * Response carrying a list of questions, each with its own answer rows, author details and reward
 * and watch settings. Every scalar field is a String, including counts, prices, flags and time, so
 * callers parse or compare text themselves. One ResultBean holds everything about one question
 * together with its answers.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class QuesAnswersListBean extends BaseInfo {
    /**
     * Null when absent; the getter returns the stored list itself.
     */
    private List<QuesAnswersListBean.ResultBean> result;

    public List<QuesAnswersListBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<QuesAnswersListBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null and empty are distinct: only an empty list means that zero answer rows were sent.
         */
        private List<AnswerList> answerList;
        /**
         * Sent as its own value and not derived from answerList, so the two can disagree; use
         * answerList.size() when the number of rows shown matters.
         */
        private String answerNum;
        private String classifyName;
        private String headImage;
        /**
         * Flags are text; test them with equals, because == on Strings compares references, not
         * content.
         */
        private String isreward;
        private String iswatch;
        private String nickName;
        private String proId;
        private String proStatus;
        /**
         * Kept exactly as sent; any formatting or sorting by time needs parsing first.
         */
        private String proTime;
        private String proTitle;
        /**
         * Prices are text. Double.parseDouble throws NumberFormatException on an empty string and
         * NullPointerException on null, so check for both before converting.
         */
        private String rewardPrice;
        private String searchId;
        private String userId;
        private String userType;
        /**
         * Nothing here ties watchprice to iswatch or rewardPrice to isreward; a price may be null
         * whatever its flag says.
         */
        private String watchprice;

        public List<AnswerList> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerList> answerList) {
            this.answerList = answerList;
        }

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getIsreward() {
            return isreward;
        }

        public void setIsreward(String isreward) {
            this.isreward = isreward;
        }

        public String getIswatch() {
            return iswatch;
        }

        public void setIswatch(String iswatch) {
            this.iswatch = iswatch;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getProStatus() {
            return proStatus;
        }

        public void setProStatus(String proStatus) {
            this.proStatus = proStatus;
        }

        public String getProTime() {
            return proTime;
        }

        public void setProTime(String proTime) {
            this.proTime = proTime;
        }

        public String getProTitle() {
            return proTitle;
        }

        public void setProTitle(String proTitle) {
            this.proTitle = proTitle;
        }

        public String getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(String rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public String getSearchId() {
            return searchId;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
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

        public String getWatchprice() {
            return watchprice;
        }

        public void setWatchprice(String watchprice) {
            this.watchprice = watchprice;
        }
    }
}
