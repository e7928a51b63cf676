/*
 * Holder of six text fields, each null until set; id, smeta and post_title match
 * ConsultationBanner's field names.
 */
package com.albefen.jiuducaijing.Class;

/** A news post of the V1 news list (Api/Posts/getPostsPage, getHotPost). */
public class News {
    /**
     * Text, so ids compare with equals rather than ==.
     */
    private String id;
    private String smeta;
    private String post_title;
    private String post_excerpt;
    /**
     * The date stays text; any sorting by date needs it parsed first.
     */
    private String post_date;
    /**
     * The hit count is text too; parse it before counting or comparing.
     */
    private String post_hits;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmeta() {
        return smeta;
    }

    public void setSmeta(String smeta) {
        this.smeta = smeta;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getPost_hits() {
        return post_hits;
    }

    public void setPost_hits(String post_hits) {
        this.post_hits = post_hits;
    }
}
