/*
 * Holder of four text fields, each null until set.
 */
package com.albefen.jiuducaijing.Class;

/** A related video on the V1 video page. */
public class VideoOther {
    /**
     * Shares the nid, title and thumb names with Video, but has description in place of keywords,
     * createtime and clickcount.
     */
    private String nid;
    private String title;
    private String thumb;
    private String description;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
