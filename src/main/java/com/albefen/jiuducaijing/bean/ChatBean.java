/*
 * Represents one chat row for a multi-type list adapter from com.chad.library. getItemType turns
 * the string type into an int, and the adapter uses it to pick a row layout; OTHER, SELF and EVAL
 * name three of those values. The other fields are plain strings and a string list set by setters.
 * A separate consult type starts at NORMAL_TYPE and is set and read independently of type.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChatBean implements MultiItemEntity {


    public static final int OTHER = 1;//别人
    public static final int SELF = 2;//本人
    public static final int EVAL = 3;//评价

    /**
     * AUTO_TIP_TYPE_1 to AUTO_TIP_TYPE_3 share the values 1 to 3 with OTHER, SELF and EVAL, so a
     * bare int cannot tell which set it came from.
     */
    public static final int AUTO_TIP_TYPE_1 = 1;
    public static final int AUTO_TIP_TYPE_2 = 2;
    public static final int AUTO_TIP_TYPE_3 = 3;
    public static final int AUTO_TIP_TYPE_4 = 4;
    public static final int AUTO_TIP_TYPE_5 = 5;
    public static final int AUTO_TIP_TYPE_6 = 6;
    public static final int AUTO_TIP_TYPE_7 = 7;
    public static final int AUTO_TIP_TYPE_8 = 8;
    public static final int AUTO_TIP_TYPE_9 = 9;
    public static final int AUTO_TIP_TYPE_10 = 10;
    /**
     * Not final, unlike the other constants, so assigning it elsewhere changes the starting
     * consult type of every ChatBean created afterwards.
     */
    public static int NORMAL_TYPE = -1;

    private String createtime;
    private String wcmid;
    private String image;
    private String type;
    private String content;
    private List<String> evaluateinfos;
    private String isButtonGray;
    private String majorstar;
    private String attitudestar;
    private String isanonymous;
    /**
     * Starts at NORMAL_TYPE, which is -1 unless that static field has been reassigned, and changes
     * only through setConsultType.
     */
    private int mConsultType = NORMAL_TYPE;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getWcmid() {
        return wcmid;
    }

    public void setWcmid(String wcmid) {
        this.wcmid = wcmid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getEvaluateinfos() {
        return evaluateinfos;
    }

    public void setEvaluateinfos(List<String> evaluateinfos) {
        this.evaluateinfos = evaluateinfos;
    }

    public String getIsButtonGray() {
        return isButtonGray;
    }

    public void setIsButtonGray(String isButtonGray) {
        this.isButtonGray = isButtonGray;
    }

    public String getMajorstar() {
        return majorstar;
    }

    public void setMajorstar(String majorstar) {
        this.majorstar = majorstar;
    }

    public String getAttitudestar() {
        return attitudestar;
    }

    public void setAttitudestar(String attitudestar) {
        this.attitudestar = attitudestar;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    @Override
    public String toString() {
        // Prints only type and content; the other fields are left out of log output.
        return "ChatBean{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // Parses type on each call: "2" gives 2, matching SELF. A null type or a non-numeric value
        // such as "abc" makes Integer.valueOf throw NumberFormatException, so type must hold a
        // whole number before the adapter asks for the item type.
        return Integer.valueOf(type);
    }

    public int getConsultType() {
        return mConsultType;
    }

    public void setConsultType(int consultType) {
        this.mConsultType = consultType;
    }
}
