/*
 * Holds, on top of BaseInfo, a single ResultBean of account summary values: counts, gold, profile
 * image and name, and unreadMsgNum. Values are Strings except unreadMsgNum, which is an int, and
 * getters and setters pass values through unchanged.
 */
package com.albefen.jiuducaijing.bean;

public class HomeMineBean extends BaseInfo {
    /**
     * One object, not a list; null until set or filled, so check it before reading any summary
     * value.
     */
    private HomeMineBean.ResultBean result;

    public HomeMineBean.ResultBean getResult() {
        return result;
    }

    public void setResult(HomeMineBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String accountType;
        /**
         * displayApplyLive is a String, so callers test it by comparing text rather than as a
         * boolean.
         */
        private String displayApplyLive;
        /**
         * earningsCount, focusCount, guessingCount, helpCount and gold are numeric-looking values
         * kept as Strings; parse them, handling null and non-numeric text, before doing
         * arithmetic.
         */
        private String earningsCount;
        private String focusCount;
        /**
         * focusnum and focusnumbymy are separate from focusCount above; each setter updates only
         * its own field, so nothing keeps them in step.
         */
        private String focusnum;
        private String focusnumbymy;
        private String gold;
        private String gradeid;
        private String guessingCount;
        private String headimage;
        private String helpCount;
        private String nickName;
        private String roomcode;
        /**
         * A primitive, so it reads 0 when absent; a missing value cannot be told apart from a real
         * zero, e.g. an empty payload gives getUnreadMsgNum() == 0.
         */
        private int unreadMsgNum;

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getDisplayApplyLive() {
            return displayApplyLive;
        }

        public void setDisplayApplyLive(String displayApplyLive) {
            this.displayApplyLive = displayApplyLive;
        }

        public String getEarningsCount() {
            return earningsCount;
        }

        public void setEarningsCount(String earningsCount) {
            this.earningsCount = earningsCount;
        }

        public String getFocusCount() {
            return focusCount;
        }

        public void setFocusCount(String focusCount) {
            this.focusCount = focusCount;
        }

        public String getFocusnum() {
            return focusnum;
        }

        public void setFocusnum(String focusnum) {
            this.focusnum = focusnum;
        }

        public String getFocusnumbymy() {
            return focusnumbymy;
        }

        public void setFocusnumbymy(String focusnumbymy) {
            this.focusnumbymy = focusnumbymy;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
        }

        public String getGuessingCount() {
            return guessingCount;
        }

        public void setGuessingCount(String guessingCount) {
            this.guessingCount = guessingCount;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getHelpCount() {
            return helpCount;
        }

        public void setHelpCount(String helpCount) {
            this.helpCount = helpCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public int getUnreadMsgNum() {
            return unreadMsgNum;
        }

        public void setUnreadMsgNum(int unreadMsgNum) {
            this.unreadMsgNum = unreadMsgNum;
        }
    }
}
