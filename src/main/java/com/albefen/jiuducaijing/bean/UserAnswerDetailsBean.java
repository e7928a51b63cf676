/*
 * Holds the details of one question record: result is a single ResultBean whose own fields are all
 * strings, plus an answerteacher list whose entries each carry their own answer id, text, author
 * fields and money. Nothing here converts or checks values; a field that is never set stays null,
 * and money stays 0.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class UserAnswerDetailsBean extends BaseInfo {
    /**
     * result is null until setResult runs, so callers must check it before reading any nested
     * field.
     */
    private UserAnswerDetailsBean.ResultBean result;

    public UserAnswerDetailsBean.ResultBean getResult() {
        return result;
    }

    public void setResult(UserAnswerDetailsBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Apart from answerteacher, every field is a String, including counts, prices and flags such
     * as answernum, rewardprice, isBuy and isFree; reading them as numbers needs an explicit
     * parse, and Integer.parseInt throws on null or non-numeric text.
     */
    public static class ResultBean {
        private String answernum;
        /**
         * The element type is the nested answerTeacher class, whose name starts lowercase; outside
         * this file it is written UserAnswerDetailsBean.ResultBean.answerTeacher.
         */
        private List<UserAnswerDetailsBean.ResultBean.answerTeacher> answerteacher;
        private String classifyName;
        private String createtime;
        private String fcnmesgtitle;
        private String frmuserid;
        private String headimage;
        /**
         * isBuy and isFree are strings, unlike the boolean isBuy in VideoChoiceListBean and
         * VideoNewDetailBean, so they must be compared as text rather than tested as booleans.
         */
        private String isBuy;
        private String isFree;
        private String nickname;
        private String problemid;
        private String prostatus;
        /**
         * rewardprice and watchprice are text while answerTeacher.money is an int, so comparing
         * them needs a conversion on one side.
         */
        private String rewardprice;
        private String shareinfo;
        private String shareurl;
        /**
         * timestamp and createtime are both unparsed strings; nothing here relates one to the
         * other.
         */
        private String timestamp;
        private String userType;
        private String watchcount;
        private String watchprice;

        public String getAnswernum() {
            return answernum;
        }

        public void setAnswernum(String answernum) {
            this.answernum = answernum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean; it is null if never set.
         */
        public List<UserAnswerDetailsBean.ResultBean.answerTeacher> getAnswerteacher() {
            return answerteacher;
        }

        public void setAnswerteacher(List<UserAnswerDetailsBean.ResultBean.answerTeacher> answerteacher) {
            this.answerteacher = answerteacher;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFcnmesgtitle() {
            return fcnmesgtitle;
        }

        public void setFcnmesgtitle(String fcnmesgtitle) {
            this.fcnmesgtitle = fcnmesgtitle;
        }

        public String getFrmuserid() {
            return frmuserid;
        }

        public void setFrmuserid(String frmuserid) {
            this.frmuserid = frmuserid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getProblemid() {
            return problemid;
        }

        public void setProblemid(String problemid) {
            this.problemid = problemid;
        }

        public String getProstatus() {
            return prostatus;
        }

        public void setProstatus(String prostatus) {
            this.prostatus = prostatus;
        }

        public String getRewardprice() {
            return rewardprice;
        }

        public void setRewardprice(String rewardprice) {
            this.rewardprice = rewardprice;
        }

        public String getShareinfo() {
            return shareinfo;
        }

        public void setShareinfo(String shareinfo) {
            this.shareinfo = shareinfo;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getWatchcount() {
            return watchcount;
        }

        public void setWatchcount(String watchcount) {
            this.watchcount = watchcount;
        }

        public String getWatchprice() {
            return watchprice;
        }

        public void setWatchprice(String watchprice) {
            this.watchprice = watchprice;
        }

        /**
         * Each element of answerteacher is one of these; headimage, nickname and userType are
         * fields of each entry, independent of the ResultBean fields with the same names.
         */
        public static class answerTeacher {
            /**
             * answerid has a getter but no setter, so it cannot be assigned through any method.
             */
            private String answerid;
            private String answertime;
            private String fcnmesginfo;
            private String headimage;
            /**
             * money is the only non-String field in this class; because it is an int, a value that
             * was never set reads 0 and cannot be told apart from a real 0.
             */
            private int money;
            private String nickname;
            /**
             * reward stays a String even though money is numeric; no code here links the two.
             */
            private String reward;
            private String userId;
            private String userType;

            public String getAnswerid() {
                return answerid;
            }

            public String getAnswertime() {
                return answertime;
            }

            public void setAnswertime(String answertime) {
                this.answertime = answertime;
            }

            public String getFcnmesginfo() {
                return fcnmesginfo;
            }

            public void setFcnmesginfo(String fcnmesginfo) {
                this.fcnmesginfo = fcnmesginfo;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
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
