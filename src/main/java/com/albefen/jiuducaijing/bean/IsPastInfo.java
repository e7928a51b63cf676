/*
 * Carries one result of six String values that are only stored and returned. The is-prefixed
 * fields are text rather than booleans, so callers must compare strings, and no method here
 * interprets or validates them.
 */
package com.albefen.jiuducaijing.bean;

public class IsPastInfo extends BaseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each field stays null until its setter runs, so calling getRoomId before a value is set
     * returns null rather than an empty string.
     */
    public static class ResultBean {
        /**
         * buyTimes is text, so using it as a count needs parsing. Integer.parseInt("3") gives 3,
         * while null or non-numeric text throws NumberFormatException.
         */
        private String buyTimes;
        private String isPast;
        private String isTime;
        private String isMechanism;
        private String roomId;
        private String isShow;

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getBuyTimes() {
            return buyTimes;
        }

        public void setBuyTimes(String buyTimes) {
            this.buyTimes = buyTimes;
        }

        public String getIsPast() {
            return isPast;
        }

        public void setIsPast(String isPast) {
            this.isPast = isPast;
        }

        public String getIsTime() {
            return isTime;
        }

        public void setIsTime(String isTime) {
            this.isTime = isTime;
        }

        public String getIsMechanism() {
            return isMechanism;
        }

        public void setIsMechanism(String isMechanism) {
            this.isMechanism = isMechanism;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
