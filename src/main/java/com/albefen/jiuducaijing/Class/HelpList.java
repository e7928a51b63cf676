/*
 * Holds two strings, aautoid and theme, with a getter and setter each; both stay null after the
 * empty constructor until set.
 */
package com.albefen.jiuducaijing.Class;

public class HelpList {
    private String aautoid;
    private String theme;

    public HelpList() {
    }

    public String getAautoid() {
        return aautoid;
    }

    public void setAautoid(String aautoid) {
        this.aautoid = aautoid;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
