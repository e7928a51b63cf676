/*
 * Models a live-list header payload. Its result holds banner entries, room entries that reuse
 * LiveListBean.LiveItem, and an unread message count, each bound by Gson's SerializedName to a
 * fixed JSON key. LiveItemCopy subclasses that room item so it reports item type 101 and span size
 * 2 instead of the inherited values. BannerItem is a flat holder of String fields with no
 * annotations.
 */
package com.albefen.jiuducaijing.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveListHeaderBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * With SerializedName, Gson reads and writes the JSON key bannerList for this field even
         * if the Java field is renamed. A missing key leaves the list null rather than empty.
         */
        @SerializedName("bannerList")
        private List<BannerItem> bannerList;

        /**
         * Entries are plain LiveListBean.LiveItem objects, the type LiveItemCopy extends. Items in
         * this list therefore report the inherited item type and span size, not 101 and 2.
         */
        @SerializedName("roomList")
        private List<LiveListBean.LiveItem> roomList;

        public List<LiveListBean.LiveItem> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<LiveListBean.LiveItem> roomList) {
            this.roomList = roomList;
        }

        /**
         * Kept as a String, so any numeric use needs parsing. Integer.parseInt("5") gives 5, while
         * null or an empty string throws NumberFormatException.
         */
        @SerializedName("unreadMsgNum")
        private String unreadMsgNum;

        public String getUnreadMsgNum() {
            return unreadMsgNum;
        }

        public void setUnreadMsgNum(String unreadMsgNum) {
            this.unreadMsgNum = unreadMsgNum;
        }

        public List<BannerItem> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerItem> bannerList) {
            this.bannerList = bannerList;
        }
    }

    public static class LiveItemCopy extends LiveListBean.LiveItem {
        // list view type of the copied live item
        @Override
        public int getItemType() {
            // Fixed value that ignores all inherited item data, so every LiveItemCopy reports the
            // same type whatever room it holds.
            return 101;
        }

        @Override
        public int getSpanSize() {
            // Replaces the inherited span size with a constant 2 for every copy.
            return 2;
        }
    }

    /**
     * Declares no SerializedName annotations, so with default Gson settings each JSON key must
     * match the lower-case field name exactly, for example advurl. Otherwise the field stays null.
     */
    public static class BannerItem {

        /**
         * All eleven fields are Strings, including sort, so ordering banners by sort compares text
         * unless the values are parsed first. As Strings, "10" sorts before "9"; as numbers it
         * sorts after.
         */
        private String imageurl;
        private String classifyid;
        private String advdesc;
        private String sort;
        private String nid;
        private String roomid;
        private String activityid;
        private String teacherid;
        private String advurl;
        private String advtype;
        private String advtypeid;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getClassifyid() {
            return classifyid;
        }

        public void setClassifyid(String classifyid) {
            this.classifyid = classifyid;
        }

        public String getAdvdesc() {
            return advdesc;
        }

        public void setAdvdesc(String advdesc) {
            this.advdesc = advdesc;
        }

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getAdvtypeid() {
            return advtypeid;
        }

        public void setAdvtypeid(String advtypeid) {
            this.advtypeid = advtypeid;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getTeacherid() {
            return teacherid;
        }

        public void setTeacherid(String teacherid) {
            this.teacherid = teacherid;
        }
    }
}
