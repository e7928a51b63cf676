/*
 * Wraps one Personal object as result next to the BaseInfo fields, with no logic of its own.
 */
package com.albefen.jiuducaijing.bean;

public class LoginBean extends BaseInfo {
    private Personal result;

    public Personal getResult() {
        return result;
    }

    public void setResult(Personal result) {
        this.result = result;
    }
}
