/*
 * Minimal video row holding clickcount, nid and videourl as text, with a getter and setter for
 * each. It does not extend BaseInfo, so it sits inside a response rather than being one.
 */
package com.albefen.jiuducaijing.bean;

public class SmallVideo {
    private String clickcount;
    private String nid;
    private String videourl;

    public String getClickcount() {
        return clickcount;
    }

    public void setClickcount(String clickcount) {
        this.clickcount = clickcount;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
