package com.albefen.jiuducaijing.Class;

/** Who sent a gift in the room: picture, nickname and how many. */
public class Headimg_name {
    private String headimg;
    private String name;
    private String count;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
