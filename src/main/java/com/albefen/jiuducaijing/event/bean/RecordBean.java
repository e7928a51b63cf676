/*
 * Mutable holder for a record entry: a name, url, int type, remark and count, plus gift and user
 * fields (gift id, gift image, gift name, head image and user name). No constructor sets anything,
 * so String fields start null and int fields start at 0 until their setters run.
 */
package com.albefen.jiuducaijing.event.bean;

public class RecordBean {
    private String name;
    private String url;
    /**
     * A plain int; no allowed values are defined or checked in this class.
     */
    private int type;
    private String remark;
    /**
     * Defaults to 0 when never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int giftId;
    /**
     * An int rather than a String, unlike headImage below.
     */
    private int giftImage;
    private String giftName;
    private String headImage;
    private String userName;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(int giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
