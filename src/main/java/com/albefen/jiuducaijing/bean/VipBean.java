/*
 * A plain data holder for a list of courses: result holds one ResultBean per course. Every field
 * of an entry is a String that its setter stores as given, with no parsing or checks. Beyond
 * BaseInfo, it adds only this list.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VipBean extends BaseInfo {
    /**
     * Null until setResult runs. getResult hands back this same list, not a copy, so a caller that
     * edits it edits the bean.
     */
    private List<VipBean.ResultBean> result;

    public List<VipBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<VipBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so entries can be built without a VipBean instance. The same field names recur in
     * VipDetail.ResultBean, but the two types share no code.
     */
    public static class ResultBean {
        /**
         * Counts, prices and times below stay text, so any sum, sort or comparison must parse them
         * first.
         */
        private String buyNumber;
        private String courseId;
        private String courseType;
        private String coverPic;
        private String nickName;
        private String price;
        private String restrictnum;
        private String startTime;
        private String title;

        public String getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(String buyNumber) {
            this.buyNumber = buyNumber;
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRestrictnum() {
            return restrictnum;
        }

        public void setRestrictnum(String restrictnum) {
            this.restrictnum = restrictnum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
