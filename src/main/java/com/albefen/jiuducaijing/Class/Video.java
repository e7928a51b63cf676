/*
 * Holder of six text fields for a listed video, each null until set.
 */
package com.albefen.jiuducaijing.Class;

/** A video of the V1 video school lists (Api/Video/getvideospage). */
public class Video {
    /**
     * Same name as VideoOther's nid, while VideoItem has no such field.
     */
    private String nid;
    private String title;
    private String thumb;
    /**
     * Held as one string; any splitting into separate words is left to readers.
     */
    private String keywords;
    /**
     * Text, not a date type; parse before sorting.
     */
    private String createtime;
    /**
     * A count held as text; parse before comparing.
     */
    private String clickcount;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getClickcount() {
        return clickcount;
    }

    public void setClickcount(String clickcount) {
        this.clickcount = clickcount;
    }
}
