/*
 * Holds five strings for one search result, namely h5_url, fcnmesgtitle, createtime, fcnimgurl and
 * nickname, each with its own getter and setter.
 */
package com.albefen.jiuducaijing.Bean;

/**
 * Having no declared constructor, it gets the implicit no-argument one, so every field starts null
 * and is filled only through setters.
 */
public class SearchOpinionBean {
    private String h5_url;
    private String fcnmesgtitle;
    private String createtime;
    private String fcnimgurl;
    private String nickname;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getFcnmesgtitle() {
        return fcnmesgtitle;
    }

    public void setFcnmesgtitle(String fcnmesgtitle) {
        this.fcnmesgtitle = fcnmesgtitle;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFcnimgurl() {
        return fcnimgurl;
    }

    public void setFcnimgurl(String fcnimgurl) {
        this.fcnimgurl = fcnimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
