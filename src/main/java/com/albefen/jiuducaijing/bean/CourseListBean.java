/*
 * Models a course-list response: BaseInfo's inherited part, one ResultBean, and inside it a List
 * of CourseBean entries. Reaching a course means getResult().getCourse(), and either step can
 * yield null when nothing was stored. CourseBean keeps almost every value as a String, price and
 * counts included, so callers parse them themselves; only timestamp is a primitive long.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class CourseListBean extends BaseInfo {
    /**
     * Unlike the comment list, result here is a single object wrapping the list, not the list
     * itself.
     */
    private CourseListBean.ResultBean result;

    public CourseListBean.ResultBean getResult() {
        return result;
    }

    public void setResult(CourseListBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<CourseListBean.ResultBean.CourseBean> course;

        public List<CourseListBean.ResultBean.CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseListBean.ResultBean.CourseBean> course) {
            this.course = course;
        }

        /**
         * Each field is independent; nothing ties courseType, isBuy or price together, so any rule
         * between them lives in the code that reads them.
         */
        public static class CourseBean {
            private String buyNumber;
            private String clickCount;
            private String courseId;
            private String courseType;
            private String coverPic;
            private String finaltime;
            private String isBuy;
            private String nickName;
            private String price;
            private String roomId;
            private String searchId;
            /**
             * A long, so it reads as 0 rather than null when never set, and callers cannot tell
             * that apart from a real zero value.
             */
            private long timestamp;
            private String title;
            private String videoId;
            private String videoUrl;
            private String startTime;
            private String uploadTime;

            /**
             * startTime and uploadTime have getters but no setters, so outside this class they
             * only change through direct field access, not through an accessor call.
             */
            public String getStartTime() {
                return startTime;
            }

            public String getUploadTime() {
                return uploadTime;
            }

            /**
             * Returned as text; a caller needing a number must parse it and handle null or
             * non-numeric text itself.
             */
            public String getBuyNumber() {
                return buyNumber;
            }

            public void setBuyNumber(String buyNumber) {
                this.buyNumber = buyNumber;
            }

            public String getClickCount() {
                return clickCount;
            }

            public void setClickCount(String clickCount) {
                this.clickCount = clickCount;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getFinaltime() {
                return finaltime;
            }

            public void setFinaltime(String finaltime) {
                this.finaltime = finaltime;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Text, not a number; formatting or arithmetic on the price is left to the caller.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getSearchId() {
                return searchId;
            }

            public void setSearchId(String searchId) {
                this.searchId = searchId;
            }

            /**
             * Returns the stored long as is; no unit or time zone is applied here.
             */
            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            /**
             * Public field with no accessors, read and written directly; being a String, it starts
             * as null.
             */
            public String restrictnum;
        }
    }
}
