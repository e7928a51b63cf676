/*
 * Response holding one advertisement in result, beside the fields BaseInfo brings. Every
 * advertisement field is kept as a string, so ids and opentime need parsing by whoever reads them.
 */
package com.albefen.jiuducaijing.bean;

import java.io.Serializable;

public class AdvertisingInfo extends BaseInfo {
    /**
     * Stays null until setResult is called or a parser fills it.
     */
    private AdvertisingInfo.ResultBean result;

    public AdvertisingInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(AdvertisingInfo.ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable, so an advertisement can be put whole into an Intent or Bundle; each field is a
     * String, which serializes as is.
     */
    public static class ResultBean implements Serializable {
        private String activityid;
        private String advtype;
        /**
         * advurl and imageurl are plain strings; nothing here checks that they are valid links.
         */
        private String advurl;
        private String imageurl;
        private String nid;
        /**
         * opentime is text as well; no format is checked here.
         */
        private String opentime;
        private String roomid;
        private String teacherid;

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }
    }
}
