/*
 * Holder of a video's details with getters and setters and no logic.
 */
package com.albefen.jiuducaijing.Class;

/** A video of the V1 video page, read from Video/getvideodetail. */
public class VideoItem {
    private String createtime;
    private String description;
    /**
     * An int, unlike the text fields; it reads 0 until set, so a missing value looks the same as
     * 0.
     */
    private int isfavorite;
    private String title;
    /**
     * The playable address is text and null until set; nothing here checks it.
     */
    private String vurl;
    /**
     * Text here, as in Video, though isfavorite beside it is an int.
     */
    private String clickcount;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(int isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public String getClickcount() {
        return clickcount;
    }

    public void setClickcount(String clickcount) {
        this.clickcount = clickcount;
    }
}
