package com.albefen.jiuducaijing.Live;

/** The gift a room member just sent, as the older room's gift column shows it. */
public class GiftDisplayInfo {
    private int count;
    private int giftImage;
    private String giftName;
    private String name;
    private String headImg;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setGiftImage(int giftImage) {
        this.giftImage = giftImage;
    }

    public int getGiftImage() {
        return giftImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    /** Who sent it: with the gift's name, the key under which the room shows this gift. */
    public String getLabel() {
        return name;
    }
}
