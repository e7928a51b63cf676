/*
 * Extends BaseInfo with one nested ResultBean of twenty-two string fields, each with a getter and
 * setter and nothing else. Callers first call getResult(), which is null until setResult runs, and
 * then read individual fields, each also null until set. No value is parsed or checked, so flags,
 * ids and URL-like fields come back as whatever text was stored.
 */
package com.albefen.jiuducaijing.bean;

/**
 *
 * 讲师小卡片信息
 */
public class ZsGetVideosInfo extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be created without an outer ZsGetVideosInfo instance.
     * setResult is what links the two.
     */
    public static class ResultBean {

        /**
         * Every field is a String, even userid, status and isvip. Compare values with equals
         * rather than ==, and handle null.
         */
        private String domain;
        /**
         * The accessors reproduce this exact spelling, so callers must use getRoomumber and
         * setRoomumber.
         */
        private String roomumber;
        private String nickname;
        private String username;
        private String userid;
        private String status;
        private String headimage;
        /**
         * wsurl and trackurl are stored as plain text. This class does not check that either is a
         * well-formed address.
         */
        private String wsurl;
        /**
         * The accessor names follow this spelling exactly, as getFoucus and setFoucus.
         */
        private String foucus;
        private String sharecode;
        private String trackurl;
        private String isvip;
        private String isguessing;
        private String roomtitle;
        /**
         * The accessors are getCalssifyid and setCalssifyid, matching the field's spelling.
         */
        private String calssifyid;
        /**
         * fx_title and url_roomid keep their underscores in the accessor names, as getFx_title and
         * getUrl_roomid.
         */
        private String fx_title;
        private String clientversion;
        private String roomimage;
        private String rdescription;
        private String url_roomid;
        /**
         * Starts as null here, unlike UserConvertBean.roomcode, which starts as an empty string.
         * Code that copies between the two should allow for that difference.
         */
        private String roomcode;
        private String shareimage;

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

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Returns the stored status text unchanged. No set of allowed values is defined in this
         * class, so callers decide what each value means.
         */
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

        public String getWsurl() {
            return wsurl;
        }

        public void setWsurl(String wsurl) {
            this.wsurl = wsurl;
        }

        public String getFoucus() {
            return foucus;
        }

        public void setFoucus(String foucus) {
            this.foucus = foucus;
        }

        public String getSharecode() {
            return sharecode;
        }

        public void setSharecode(String sharecode) {
            this.sharecode = sharecode;
        }

        public String getTrackurl() {
            return trackurl;
        }

        public void setTrackurl(String trackurl) {
            this.trackurl = trackurl;
        }

        /**
         * isvip is text, not a boolean, so a caller must compare it against the string value it
         * expects and treat null as unset.
         */
        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        /**
         * Like isvip, this returns the raw stored string. Null means setIsguessing was never
         * called.
         */
        public String getIsguessing() {
            return isguessing;
        }

        public void setIsguessing(String isguessing) {
            this.isguessing = isguessing;
        }

        public String getRoomtitle() {
            return roomtitle;
        }

        public void setRoomtitle(String roomtitle) {
            this.roomtitle = roomtitle;
        }

        public String getCalssifyid() {
            return calssifyid;
        }

        public void setCalssifyid(String calssifyid) {
            this.calssifyid = calssifyid;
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

        public String getRdescription() {
            return rdescription;
        }

        public void setRdescription(String rdescription) {
            this.rdescription = rdescription;
        }

        /**
         * Returns the stored value unchanged. It is a separate field from roomumber and roomcode,
         * so setting one does not update the others.
         */
        public String getUrl_roomid() {
            return url_roomid;
        }

        public void setUrl_roomid(String url_roomid) {
            this.url_roomid = url_roomid;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        /**
         * Returns the stored reference, which is null until setShareimage runs. Nothing here falls
         * back to roomimage or headimage when it is missing.
         */
        public String getShareimage() {
            return shareimage;
        }

        public void setShareimage(String shareimage) {
            this.shareimage = shareimage;
        }
    }
}
