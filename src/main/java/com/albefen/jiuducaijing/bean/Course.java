/*
 * Mutable record of nine private String fields, each exposed through a plain getter and setter
 * with no validation or conversion. Counts, price and time are kept as text, so callers must parse
 * them and handle null, since each field stays null until its setter runs.
 */
package com.albefen.jiuducaijing.Bean;

public class Course {

    /**
     * All fields start null; nothing in this class fills them, so values arrive only through the
     * setters.
     */
    private String courseid;
    private String coverPic;
    private String courseName;
    private String buyNumber;
    private String appointmentNum;
    private String collectNum;
    /**
     * Held as a String; no numeric format is enforced, so any text a caller stores comes back
     * unchanged.
     */
    private String price;
    private String restrictnum;
    private String courseTime;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public String getRestrictnum() {
        return restrictnum;
    }

    public void setRestrictnum(String restrictnum) {
        this.restrictnum = restrictnum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

}
