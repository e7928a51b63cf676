package com.albefen.jiuducaijing.bean;

/**
 * getactivitygus response: the result is the address of the current activity page.
 */
public class ActivitygusInfo extends BaseInfo {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
