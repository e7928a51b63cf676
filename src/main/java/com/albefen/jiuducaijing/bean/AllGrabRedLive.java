/*
 * Carries one record as a flat set of string fields, each read and written through a matching
 * getter and setter with no checks, conversion or derived values. All fields start as null and
 * stay so until set. The one accessor pair whose name differs from its field, getName and setName,
 * reads and writes sendname.
 */
package com.albefen.jiuducaijing.bean;

public class AllGrabRedLive {

    private String userid;
    /**
     * Reached only through getName and setName, so under JavaBeans naming this value shows up as a
     * property called name rather than sendname.
     */
    private String sendname;
    private String smallvideotime;
    /**
     * Held as text rather than a boolean, so callers decide which string values count as true;
     * comparisons must be by string and must allow for null.
     */
    private String is_vip;
    private String shareimage;
    private String clientversion;
    private String fx_title;
    private String domain;
    private String url_roomid;
    private String roomnumber;
    private String roomcode;
    private String roomtitle;
    /**
     * If hits or realcount are used as numbers they must be parsed by the caller, who must allow
     * for null, since nothing here checks that they hold digits.
     */
    private String hits;
    private String realcount;
    private String roomid;
    private String nickname;
    private String headimage;
    private String roomimage;
    /**
     * wsurl and rtmpurl are kept exactly as set; no format or scheme check happens here.
     */
    private String wsurl;
    /**
     * status is an opaque string here; this class defines no allowed values, so its meaning lies
     * with whoever reads it.
     */
    private String status;
    private String rtmpurl;
    private String classifyid;
    private String classifyname;

    /**
     * Returns sendname, not a field called name; a null result means setName was never called or
     * was given null.
     */
    public String getName() {
        return sendname;
    }

    /**
     * Overwrites sendname; passing null clears it.
     */
    public void setName(String sendname) {
        this.sendname = sendname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public String getSmallvideotime() {
        return smallvideotime;
    }

    public void setSmallvideotime(String smallvideotime) {
        this.smallvideotime = smallvideotime;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getShareimage() {
        return shareimage;
    }

    public void setShareimage(String shareimage) {
        this.shareimage = shareimage;
    }

    public String getClientversion() {
        return clientversion;
    }

    public void setClientversion(String clientversion) {
        this.clientversion = clientversion;
    }

    public String getFx_title() {
        return fx_title;
    }

    public void setFx_title(String fx_title) {
        this.fx_title = fx_title;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUrl_roomid() {
        return url_roomid;
    }

    public void setUrl_roomid(String url_roomid) {
        this.url_roomid = url_roomid;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getRoomtitle() {
        return roomtitle;
    }

    public void setRoomtitle(String roomtitle) {
        this.roomtitle = roomtitle;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getRealcount() {
        return realcount;
    }

    public void setRealcount(String realcount) {
        this.realcount = realcount;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getRoomimage() {
        return roomimage;
    }

    public void setRoomimage(String roomimage) {
        this.roomimage = roomimage;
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

    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

}
