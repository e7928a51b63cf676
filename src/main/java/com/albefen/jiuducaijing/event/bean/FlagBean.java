/*
 * Wraps one boolean flag, set at construction and changeable later through the setter.
 */
package com.albefen.jiuducaijing.event.bean;

public class FlagBean {
    private boolean flag;

    public FlagBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
