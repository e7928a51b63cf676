/*
 * Holds, on top of BaseInfo, a result list of ResultBean rows, each describing one room with its
 * owner and course details. Every row field is a String, so flags, statuses and counts arrive as
 * text and the caller must interpret them. Getters return fields as stored and setters overwrite
 * them without checks, while rIsdelete and uIsdelete can only be read.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class HomeLiveBean extends BaseInfo {
    /**
     * Null until set or filled, and possibly empty, so iterate only after a null check; setResult
     * stores the given list reference itself, so later changes to that list show through
     * getResult.
     */
    private List<HomeLiveBean.ResultBean> result;

    public List<HomeLiveBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<HomeLiveBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so rows can be instantiated without an outer HomeLiveBean.
     */
    public static class ResultBean {
        /**
         * apprenticeAnswerTotal is a total kept as text; parse before adding, e.g.
         * Integer.parseInt("7") + 1 gives 8 while "7" + 1 gives "71".
         */
        private String apprenticeAnswerTotal;
        private String classifyId;
        private String classifyName;
        private String courseId;
        private String description;
        private String headImage;
        /**
         * isTeacherOnline, roomIsLock and roomStatus are Strings rather than booleans or enums, so
         * compare them with equals on the exact text; == on strings compares references.
         */
        private String isTeacherOnline;
        /**
         * lookCountFormat is stored as text only, with no numeric counterpart in this row, so
         * ordering rows by it means parsing the string first.
         */
        private String lookCountFormat;
        private String nickname;
        private String roomCode;
        private String roomDescription;
        /**
         * roomId and roomCode are separate fields; setting one leaves the other untouched.
         */
        private String roomId;
        private String roomImg;
        private String roomIsLock;
        private String roomStatus;
        private String signature;
        private String teacherType;
        private String thumbnail;
        private String title;
        private String userId;

        public String getApprenticeAnswerTotal() {
            return apprenticeAnswerTotal;
        }

        public void setApprenticeAnswerTotal(String apprenticeAnswerTotal) {
            this.apprenticeAnswerTotal = apprenticeAnswerTotal;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getIsTeacherOnline() {
            return isTeacherOnline;
        }

        public void setIsTeacherOnline(String isTeacherOnline) {
            this.isTeacherOnline = isTeacherOnline;
        }

        public String getLookCountFormat() {
            return lookCountFormat;
        }

        public void setLookCountFormat(String lookCountFormat) {
            this.lookCountFormat = lookCountFormat;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public String getRoomDescription() {
            return roomDescription;
        }

        public void setRoomDescription(String roomDescription) {
            this.roomDescription = roomDescription;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public String getRoomIsLock() {
            return roomIsLock;
        }

        public void setRoomIsLock(String roomIsLock) {
            this.roomIsLock = roomIsLock;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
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

        /**
         * Declared after the accessors but still ordinary instance fields; they have getters and
         * no setters, so nothing in the shown code assigns them and they read null unless a
         * reflective mapper fills them.
         */
        private String rIsdelete;
        private String uIsdelete;

        public String getrIsdelete() {
            return rIsdelete;
        }

        public String getuIsdelete() {
            return uIsdelete;
        }
    }
}
