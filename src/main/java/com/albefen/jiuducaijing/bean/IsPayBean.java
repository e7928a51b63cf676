/*
 * Adds isBuy and serverUrl directly on the top-level object, with no nested result wrapper. Both
 * values are stored and returned unchanged.
 */
package com.albefen.jiuducaijing.bean;

public class IsPayBean extends BaseInfo{
    private String isBuy;
    private String serverUrl;

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
