/*
 * Response for a question's detail page. result holds the question's fields (title, time, status,
 * classification, user) and its answers as AnswerListBean items, which add nothing to AnswerList.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AnswerDetailPage extends BaseInfo {
    private AnswerDetailPage.ResultBean result;

    public AnswerDetailPage.ResultBean getResult() {
        return result;
    }

    public void setResult(AnswerDetailPage.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Items are AnswerListBean, a subclass of AnswerList with no members of its own, so they
         * are read through AnswerList's getters.
         */
        private List<AnswerDetailPage.ResultBean.AnswerListBean> answerList;
        /**
         * answerNum is text kept apart from answerList; nothing here ties it to the size of the
         * list.
         */
        private String answerNum;
        private String classifyName;
        private String headImage;
        private String nickName;
        private String proStatus;
        /**
         * proTime and proStatus are kept as strings; no format or values are checked.
         */
        private String proTime;
        private String proTitle;
        /**
         * These user fields belong to the page itself; each answer carries its own set through
         * AnswerList.
         */
        private String userId;
        private String userType;

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this page.
         */
        public List<AnswerDetailPage.ResultBean.AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerDetailPage.ResultBean.AnswerListBean> answerList) {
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        /** One answer of the page: the same shape as an answer elsewhere. */
        public static class AnswerListBean extends AnswerList {
        }
    }
}
