/*
 * Wraps one text string, set in the constructor and replaceable via the setter.
 */
package com.albefen.jiuducaijing.event.bean;

public class TextBean {
    private String text;

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
