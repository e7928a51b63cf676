/*
 * Wraps one nested ResultBean, a flat set of string properties, in a subclass of BaseInfo. Values
 * go in only through setters and come out through the matching getters. No method reads one field
 * to compute another, so fields can be set in any order and any of them may still be null when
 * read.
 */
package com.albefen.jiuducaijing.bean;

public class LiveMainBean extends BaseInfo{

    /**
     * Null until setResult runs. The getter hands back the very instance that was stored, so
     * changes made through it are seen by every holder of this LiveMainBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so instances need no enclosing LiveMainBean. Every field is a String,
     * even those whose names suggest flags, times or amounts, so turning them into numbers or
     * booleans is up to the caller.
     */
    public static  class ResultBean {

        /**
         * Declared apart from the other fields but handled the same way: it starts null and
         * changes only through setIsMechanismPlan.
         */
        private String isMechanismPlan;
        public String getIsMechanismPlan() {
            return isMechanismPlan;
        }

        public void setIsMechanismPlan(String isMechanismPlan) {
            this.isMechanismPlan = isMechanismPlan;
        }

        /**
         * Each field starts null and is changed only by its own setter. Nothing validates, trims
         * or converts, so null and an empty string stay different values for callers to tell
         * apart.
         */
        private String apprenticeType;
        private String lockflag;
        private String isClassSchedule;
        private String isWatch;
        private String roomnumber;
        private String playtime;
        private String lockexperiencetime;
        private String type;
        private String userId;
        private String ninemoney;
        private String isPlan;
        private String roomstatus;
        private String domain;
        private String roomcode;
        private String isPast;

        /**
         * These accessors come before the courseId field they use. Java allows this because fields
         * are visible across the whole class body, wherever they are declared.
         */
        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        private String courseId;

        /**
         * Like courseId, timestamp is declared below its accessors. It is kept as a String with no
         * parsing, so its unit and format are whatever the setter was given.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        private String timestamp;

        public String getApprenticeType() {
            return apprenticeType;
        }

        public void setApprenticeType(String apprenticeType) {
            this.apprenticeType = apprenticeType;
        }

        public String getLockflag() {
            return lockflag;
        }

        public void setLockflag(String lockflag) {
            this.lockflag = lockflag;
        }

        public String getIsClassSchedule() {
            return isClassSchedule;
        }

        public void setIsClassSchedule(String isClassSchedule) {
            this.isClassSchedule = isClassSchedule;
        }

        public String getIsWatch() {
            return isWatch;
        }

        public void setIsWatch(String isWatch) {
            this.isWatch = isWatch;
        }

        public String getRoomnumber() {
            return roomnumber;
        }

        public void setRoomnumber(String roomnumber) {
            this.roomnumber = roomnumber;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public String getLockexperiencetime() {
            return lockexperiencetime;
        }

        public void setLockexperiencetime(String lockexperiencetime) {
            this.lockexperiencetime = lockexperiencetime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNinemoney() {
            return ninemoney;
        }

        public void setNinemoney(String ninemoney) {
            this.ninemoney = ninemoney;
        }

        public String getIsPlan() {
            return isPlan;
        }

        public void setIsPlan(String isPlan) {
            this.isPlan = isPlan;
        }

        public String getRoomstatus() {
            return roomstatus;
        }

        public void setRoomstatus(String roomstatus) {
            this.roomstatus = roomstatus;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getIsPast() {
            return isPast;
        }

        public void setIsPast(String isPast) {
            this.isPast = isPast;
        }
    }
}
