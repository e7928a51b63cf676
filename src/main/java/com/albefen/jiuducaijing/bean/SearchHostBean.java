package com.albefen.jiuducaijing.Bean;

/** A user (host) found by the older search. */
public class SearchHostBean {
    private String userid;
    private String nickname;
    private String headimage;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }
}
