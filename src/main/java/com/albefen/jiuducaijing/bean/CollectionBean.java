/*
 * Public-field record of String values plus one boolean flag; only the flag has an accessor pair,
 * and every other field is read and written directly.
 */
package com.albefen.jiuducaijing.Bean;

public class CollectionBean {

    public String roomId;
    public String userId;
    public String courseId;
    public String videoid;
    public String coverPic;
    public String title;
    public String level;
    public String nickName;
    public String courseType;
    public String collectcount;
    public String clickcount;
    public String commentcount;
    public String isBuy;
    public String buyNumber;
    public String price;
    public String restrictnum;
    public String clientversion;
    public String videourl;
    public String startTime;

    /**
     * Defaults to false; the accessors below read and write this same public field, so both routes
     * always agree.
     */
    public boolean isFlag;

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
}
