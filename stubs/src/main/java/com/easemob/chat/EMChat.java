// Stand-in for Easemob's EMChat (no registry serves Easemob 2.x; customer chat is a host that is not rebuilt):
// keeps the app key the older helpdesk code sets; no chat server is reached.
package com.easemob.chat;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    private String appkey;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppkey() {
        return appkey;
    }
}
