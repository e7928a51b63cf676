/*
 * Wraps a single SmallVideo result, held in a public field that callers can also read directly.
 */
package com.albefen.jiuducaijing.bean;

public class SmallVideoBean extends BaseInfo {
    public SmallVideo result;

    public SmallVideo getResult() {
        return result;
    }

    public void setResult(SmallVideo result) {
        this.result = result;
    }
}
