/*
 * Holds the details of one live room as text fields, such as its images, room number, main live
 * url, share title, share image and share url, plus a status code. The fields have no access
 * modifier, so classes in this package can read and write them directly as well as through the
 * accessors.
 */
package com.albefen.jiuducaijing.bean;

public class SmallLive extends BaseInfo {
    String headimage;//	直播间头像
    String roomimage;//	直播间图片
    String roomnumber;/*	房间号*/
    String nickname;//	用户名称
    String wsurl;/*	直播主url*/
    /**
     * classifyid is plain text like the other fields; nothing here checks it.
     */
    String classifyid;/*	应用ID*/
    String domain;/*	用户访问域名*/
    String fx_title;/*	分享标题*/
    String clientversion;/*	版本号*/
    String shareimage;/*	分享图片地址*/
    String url_roomid;/*	分享url*/
    /**
     * status is text, so compare it with equals against "1", "2" or "3"; any other value, or null,
     * matches none of the three codes listed beside it.
     */
    String status;/*	1表示主播在线2表示房间不存在3表示主播未开播*/

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWsurl() {
        return wsurl;
    }

    /**
     * The parameter is named ws_url, but its value goes into wsurl, the field that getWsurl
     * returns.
     */
    public void setWsurl(String ws_url) {
        this.wsurl = ws_url;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFx_title() {
        return fx_title;
    }

    public void setFx_title(String fx_title) {
        this.fx_title = fx_title;
    }

    public String getClientversion() {
        return clientversion;
    }

    public void setClientversion(String clientversion) {
        this.clientversion = clientversion;
    }

    public String getRoomimage() {
        return roomimage;
    }

    public void setRoomimage(String roomimage) {
        this.roomimage = roomimage;
    }

    public String getShareimage() {
        return shareimage;
    }

    public void setShareimage(String shareimage) {
        this.shareimage = shareimage;
    }

    /**
     * url_roomid keeps its underscore in getUrl_roomid and setUrl_roomid.
     */
    public String getUrl_roomid() {
        return url_roomid;
    }

    public void setUrl_roomid(String url_roomid) {
        this.url_roomid = url_roomid;
    }
}
