/*
 * Wraps a single name string, set in the constructor and replaceable via the setter.
 */
package com.albefen.jiuducaijing.event.bean;

public class NameBean {
    private String name;

    public NameBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
