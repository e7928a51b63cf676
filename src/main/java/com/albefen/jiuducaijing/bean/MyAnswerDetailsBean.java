/*
 * Describes one answer-detail response: a single result with content, a comment count, two flag
 * strings, a money amount and a list of user entries. Each entry gives a head image, nickname,
 * user id and user type. Every scalar value is kept as a string, so counts, flags and money need
 * parsing or text comparison by the caller. The list is null until it is set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MyAnswerDetailsBean extends BaseInfo {
    private MyAnswerDetailsBean.ResultBean result;

    public MyAnswerDetailsBean.ResultBean getResult() {
        return result;
    }

    public void setResult(MyAnswerDetailsBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        private String fcncommentnum;
        private String isCheck;
        private String isOnLooker;
        /**
         * The element type is nested two levels deep, so outside code names it
         * MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen; the getter hands back the stored
         * list itself, so changes made through it show up in this bean.
         */
        private List<MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen> listRes;
        /**
         * Money is a String, so any sum or comparison needs parsing, and a null or non-numeric
         * value has to be handled first.
         */
        private String money;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFcncommentnum() {
            return fcncommentnum;
        }

        public void setFcncommentnum(String fcncommentnum) {
            this.fcncommentnum = fcncommentnum;
        }

        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }

        public String getIsOnLooker() {
            return isOnLooker;
        }

        public void setIsOnLooker(String isOnLooker) {
            this.isOnLooker = isOnLooker;
        }

        public List<MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen> getListRes() {
            return listRes;
        }

        public void setListRes(List<MyAnswerDetailsBean.ResultBean.AnswerDetailsItemBen> listRes) {
            this.listRes = listRes;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Static nested class, so instances need no enclosing ResultBean.
         */
        public static class AnswerDetailsItemBen {
            private String headimage;
            private String nickname;
            private String userId;
            private String userType;

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
        }
    }
}
