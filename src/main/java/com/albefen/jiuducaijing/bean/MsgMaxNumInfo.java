/*
 * Carries one string value with a getter and a setter, nothing else.
 */
package com.albefen.jiuducaijing.bean;

public class MsgMaxNumInfo {
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
