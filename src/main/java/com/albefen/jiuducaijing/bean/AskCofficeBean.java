/*
 * Response listing teachers in result. Each ResultBean gives a teacher's profile text, tags,
 * online flag, room, type and two star ratings. The ratings are doubles, and everything else is
 * text or a list of strings.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AskCofficeBean extends BaseInfo {
    /**
     * A list rather than one object; null until set.
     */
    private List<AskCofficeBean.ResultBean> result;

    public List<AskCofficeBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<AskCofficeBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * apprenticeAnswerTotal is kept as a string, so any arithmetic on it needs parsing first.
         */
        private String apprenticeAnswerTotal;
        /**
         * Star ratings are doubles and stay 0.0 when never set, so an unset rating cannot be told
         * apart from a real zero.
         */
        private double attitudeStar;
        private String classifyId;
        private String description;
        /**
         * Tags as a list of strings; null when none was set, so check it before iterating.
         */
        private List<String> goodTagList;
        private String headImage;
        /**
         * isTeacherOnline is a string, not a boolean; compare it as text.
         */
        private String isTeacherOnline;
        private double majorStar;
        private String nickname;
        /**
         * roomId and userId are text ids; nothing here checks that they are present.
         */
        private String roomId;
        private String teacherType;
        private String userId;

        public String getApprenticeAnswerTotal() {
            return apprenticeAnswerTotal;
        }

        public void setApprenticeAnswerTotal(String apprenticeAnswerTotal) {
            this.apprenticeAnswerTotal = apprenticeAnswerTotal;
        }

        /**
         * Returns the primitive value, so it is never null.
         */
        public double getAttitudeStar() {
            return attitudeStar;
        }

        public void setAttitudeStar(double attitudeStar) {
            this.attitudeStar = attitudeStar;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getGoodTagList() {
            return goodTagList;
        }

        public void setGoodTagList(List<String> goodTagList) {
            this.goodTagList = goodTagList;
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

        public double getMajorStar() {
            return majorStar;
        }

        public void setMajorStar(double majorStar) {
            this.majorStar = majorStar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
