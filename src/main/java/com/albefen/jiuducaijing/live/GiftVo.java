package com.albefen.jiuducaijing.Live;

/** One gift shown in the room's gift column: sender, gift name and picture, and how many. */
public class GiftVo {
    private String userId;
    private int num;
    private int img;
    private String name;
    private String rade;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The sender's picture address. */
    public String getRade() {
        return rade;
    }

    public void setRade(String rade) {
        this.rade = rade;
    }
}
