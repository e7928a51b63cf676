/*
 * Represents a response that carries a list of ResultBean entries under result, beside whatever
 * BaseInfo supplies. Each ResultBean is a flat record of strings for one entry, with a matching
 * getter and setter and no other logic. Defaults differ by field: most start as an empty string,
 * while userId, iswatch, watchtime, watchprice, isvaluenum and usertype start as null, so callers
 * must allow for both when a value was never set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AnswerBean extends BaseInfo {


    /**
     * Null until setResult runs; an empty list and a missing list are different states that
     * callers must each handle.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given list reference itself, so later edits to that list through the caller's
     * reference are seen here.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested type, created with new AnswerBean.ResultBean() without any AnswerBean
     * instance.
     */
    public static class ResultBean {
        /**
         * userId and iswatch, like watchtime, watchprice, isvaluenum and usertype further down,
         * have no initialiser and read as null when unset, unlike the empty-string fields around
         * them.
         */
        private String userId;
        private String iswatch;
        private String remark = "";
        private String prostatus = "";
        private String rewardtype = "";
        private String watchtime;
        private String watchprice;
        private String isvaluenum;
        private String watchcount = "";
        private String answerid = "";
        private String answertime = "";
        /**
         * isvaluelnum is a separate field from isvaluenum above, with its own accessors and a
         * default of "" instead of null; setting one never changes the other.
         */
        private String isvaluelnum = "";
        private String answerstatus = "";
        /**
         * If getmoney, rewardprice or watchprice are used as numbers they must be parsed first;
         * the "" default of the first two and the null default of watchprice both make a parse
         * such as Double.parseDouble throw.
         */
        private String getmoney = "";
        /**
         * timestamp, createtime, answertime and starttime are kept as raw strings; no date parsing
         * or format check happens in this class.
         */
        private String timestamp = "";
        private String createtime = "";
        private String problemid = "";
        private String fcnmesgtitle = "";
        private String fcnmesginfo = "";
        private String fcnimgurl = "";
        private String classifyName = "";
        private String fcnmsglabel = "";
        private String rewardprice = "";
        private String frmuserid = "";
        private String nickname = "";
        private String headimage = "";
        /**
         * userType and usertype below are two independent fields, so getUserType and getUsertype
         * can return different values; userType defaults to "" while usertype defaults to null.
         */
        private String userType = "";
        private String answernum = "";
        private String starttime = "";
        private String usertype;


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIswatch() {
            return iswatch;
        }

        public void setIswatch(String iswatch) {
            this.iswatch = iswatch;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getProstatus() {
            return prostatus;
        }

        public void setProstatus(String prostatus) {
            this.prostatus = prostatus;
        }

        public String getRewardtype() {
            return rewardtype;
        }

        public void setRewardtype(String rewardtype) {
            this.rewardtype = rewardtype;
        }

        public String getWatchtime() {
            return watchtime;
        }

        public void setWatchtime(String watchtime) {
            this.watchtime = watchtime;
        }

        public String getWatchprice() {
            return watchprice;
        }

        public void setWatchprice(String watchprice) {
            this.watchprice = watchprice;
        }

        public String getIsvaluenum() {
            return isvaluenum;
        }

        public void setIsvaluenum(String isvaluenum) {
            this.isvaluenum = isvaluenum;
        }

        public String getWatchcount() {
            return watchcount;
        }

        public void setWatchcount(String watchcount) {
            this.watchcount = watchcount;
        }

        public String getAnswerid() {
            return answerid;
        }

        public void setAnswerid(String answerid) {
            this.answerid = answerid;
        }

        public String getAnswertime() {
            return answertime;
        }

        public void setAnswertime(String answertime) {
            this.answertime = answertime;
        }

        public String getIsvaluelnum() {
            return isvaluelnum;
        }

        public void setIsvaluelnum(String isvaluelnum) {
            this.isvaluelnum = isvaluelnum;
        }

        public String getAnswerstatus() {
            return answerstatus;
        }

        public void setAnswerstatus(String answerstatus) {
            this.answerstatus = answerstatus;
        }

        /**
         * Named like an action but is a plain getter for the getmoney field; it computes nothing.
         */
        public String getGetmoney() {
            return getmoney;
        }

        public void setGetmoney(String getmoney) {
            this.getmoney = getmoney;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getProblemid() {
            return problemid;
        }

        public void setProblemid(String problemid) {
            this.problemid = problemid;
        }

        public String getFcnmesgtitle() {
            return fcnmesgtitle;
        }

        public void setFcnmesgtitle(String fcnmesgtitle) {
            this.fcnmesgtitle = fcnmesgtitle;
        }

        public String getFcnmesginfo() {
            return fcnmesginfo;
        }

        public void setFcnmesginfo(String fcnmesginfo) {
            this.fcnmesginfo = fcnmesginfo;
        }

        public String getFcnimgurl() {
            return fcnimgurl;
        }

        public void setFcnimgurl(String fcnimgurl) {
            this.fcnimgurl = fcnimgurl;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getFcnmsglabel() {
            return fcnmsglabel;
        }

        public void setFcnmsglabel(String fcnmsglabel) {
            this.fcnmsglabel = fcnmsglabel;
        }

        public String getRewardprice() {
            return rewardprice;
        }

        public void setRewardprice(String rewardprice) {
            this.rewardprice = rewardprice;
        }

        public String getFrmuserid() {
            return frmuserid;
        }

        public void setFrmuserid(String frmuserid) {
            this.frmuserid = frmuserid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getAnswernum() {
            return answernum;
        }

        public void setAnswernum(String answernum) {
            this.answernum = answernum;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * Reads usertype, not userType; use the accessor that matches the field actually filled.
         */
        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }
}
