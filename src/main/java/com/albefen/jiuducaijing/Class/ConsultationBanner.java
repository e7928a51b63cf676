/*
 * Holder of a banner's id, smeta and post_title as text, each null until set.
 */
package com.albefen.jiuducaijing.Class;

/** A banner of the V1 news page. */
public class ConsultationBanner {
    /**
     * Text, so compare ids with equals, not ==.
     */
    private String id;
    private String smeta;
    private String post_title;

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
}
