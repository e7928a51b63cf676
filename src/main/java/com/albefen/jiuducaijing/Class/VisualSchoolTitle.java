/*
 * Holder of a category's id and name as text, each null until set.
 */
package com.albefen.jiuducaijing.Class;

/** A video school category (Api/Video/getcattypeid). */
public class VisualSchoolTitle {
    private String catid;
    private String catname;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
