/*
 * Response whose result is one string rather than an object or list.
 */
package com.albefen.jiuducaijing.bean;

public class StringBean extends BaseInfo {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
