/*
 * Adds a single Personal result, stored and returned by reference, to BaseInfo.
 */
package com.albefen.jiuducaijing.bean;

public class MsgLoginBean extends BaseInfo{

    private Personal result;

    public Personal getResult() {
        return result;
    }

    public void setResult(Personal result) {
        this.result = result;
    }


}
