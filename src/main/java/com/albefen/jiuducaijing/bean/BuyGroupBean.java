/*
 * Pairs a public body string, set by the constructor, with a selection flag that starts false and
 * changes only through setSelect.
 */
package com.albefen.jiuducaijing.bean;

public class BuyGroupBean {
    public String body;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BuyGroupBean(String body) {
        this.body = body;
    }
}
