/*
 * Holds a title and subtitle pair; with no value-taking constructor, both stay null until set.
 */
package com.albefen.jiuducaijing.event.bean;

public class LabelBean {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
