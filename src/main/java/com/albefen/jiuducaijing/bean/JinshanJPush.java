/*
 * Holds two String values given at construction; the setters can replace either later, and neither
 * value is checked.
 */
package com.albefen.jiuducaijing.Bean;

/**
 * @name 推送
 */

public class JinshanJPush {
    private String headimage;
    private String url_roomid;

    /**
     * Stores both arguments as given, including null.
     */
    public JinshanJPush(String headimage, String url_roomid) {
        this.headimage = headimage;
        this.url_roomid = url_roomid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUrl_roomid() {
        return url_roomid;
    }

    public void setUrl_roomid(String url_roomid) {
        this.url_roomid = url_roomid;
    }
}
