/*
 * Holder of thirteen text fields with getters and setters, each null until set and none checked.
 */
package com.albefen.jiuducaijing.Class;

/** A followed or listed live room as the V1 room lists read it. */
public class Focus {
    private String name;
    private String url;
    private String roomid;
    private String headimage;
    /**
     * focus and foucus are separate fields with separate accessors; setting one leaves the other
     * as it was.
     */
    private String focus;
    private String foucus;
    private String nickname;
    private String domain;
    /**
     * Spelled roomumber throughout, getter and setter included, so any reader must use that exact
     * name.
     */
    private String roomumber;
    private String username;
    /**
     * wsurl and url are independent strings; nothing here derives one from the other.
     */
    private String wsurl;
    /**
     * status is text here, while Popular keeps its status as an int, so the two cannot be compared
     * directly.
     */
    private String status;
    /**
     * Also text; compare with equals rather than ==.
     */
    private String isrtype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFoucus() {
        return foucus;
    }

    public void setFoucus(String foucus) {
        this.foucus = foucus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getRoomumber() {
        return roomumber;
    }

    public void setRoomumber(String roomumber) {
        this.roomumber = roomumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWsurl() {
        return wsurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsrtype() {
        return isrtype;
    }

    public void setIsrtype(String isrtype) {
        this.isrtype = isrtype;
    }
}
