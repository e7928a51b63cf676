/*
 * Mutable record of eleven private String fields, each exposed by a getter and setter that store
 * and return the value unchanged. No field is checked or converted, so null, empty or malformed
 * text passes straight through, and every field is null on a new instance until its setter is
 * called. Accessor names follow the field names exactly as spelled, such as getRoomumber and
 * getFoucus.
 */
package com.albefen.jiuducaijing.Bean;

public class Focuss {

    private String userid;
    private String trackurl;
    private String sharecode;
    private String wsurl;
    private String roomumber;
    private String roomid;
    private String domain;
    private String nickname;
    private String username;
    private String headimage;
    private String foucus;
    /**
     * Each getter returns the stored reference itself, so an unset field yields null.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTrackurl() {
        return trackurl;
    }

    public void setTrackurl(String trackurl) {
        this.trackurl = trackurl;
    }

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public String getWsurl() {
        return wsurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getRoomumber() {
        return roomumber;
    }

    public void setRoomumber(String roomumber) {
        this.roomumber = roomumber;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getFoucus() {
        return foucus;
    }

    public void setFoucus(String foucus) {
        this.foucus = foucus;
    }
}
