/*
 * Mutable holder for a title, a name and an int count, all supplied together by the single
 * constructor.
 */
package com.albefen.jiuducaijing.event.bean;

public class ItemBean {
    private String title;
    private int count;
    private String name;

    /**
     * Parameters come in the order count, title, name, unlike the field order, so callers must
     * pass the count first.
     */
    public ItemBean(int count, String title, String name) {
        this.count = count;
        this.title = title;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
