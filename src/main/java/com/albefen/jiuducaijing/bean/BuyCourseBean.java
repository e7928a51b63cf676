/*
 * Adds a single type string at the top level, with no result object.
 */
package com.albefen.jiuducaijing.bean;

public class BuyCourseBean extends BaseInfo {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
