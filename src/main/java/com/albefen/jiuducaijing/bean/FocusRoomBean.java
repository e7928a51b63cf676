/*
 * Holds a list of room entries whose ResultBean type can be passed through an Android Parcel.
 * writeToParcel writes the 22 String fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. That shared order is the only thing that
 * keeps each value in its own field. The outer bean itself is not Parcelable, so only single
 * ResultBean entries or arrays of them can be parcelled.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FocusRoomBean extends BaseInfo {

    /**
     * Null until setResult is called; the getter hands back the same List object, so changes made
     * through it alter this bean.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so a ResultBean holds no reference to an enclosing FocusRoomBean
     * and needs none to be created. All 22 fields are Strings and any of them may be null.
     */
    public static class ResultBean implements Parcelable {

        private String roomcode;
        private String roomtitle;
        private String hits;
        private String realcount;
        private String roomid;
        private String nickname;
        private String headimage;
        private String roomimage;
        private String wsurl;
        private String status;
        private String rtmpurl;
        private String classifyid;
        private String classifyname;
        private String roomnumber;
        private String domain;
        private String fx_title;
        private String shareimage;
        private String url_roomid;
        private String is_vip;
        private String userid;
        private String smallvideotime;
        private String clientversion;

        /**
         * Reads each field with readString in exactly the order writeToParcel writes them. A
         * Parcel carries no field names, so reordering, adding or removing a line here without the
         * same change there shifts every later value, for example putting the roomtitle string
         * into roomcode. This is the only constructor, so a ResultBean cannot be built without a
         * Parcel.
         */
        protected ResultBean(Parcel in) {
            roomcode = in.readString();
            roomtitle = in.readString();
            hits = in.readString();
            realcount = in.readString();
            roomid = in.readString();
            nickname = in.readString();
            headimage = in.readString();
            roomimage = in.readString();
            wsurl = in.readString();
            status = in.readString();
            rtmpurl = in.readString();
            classifyid = in.readString();
            classifyname = in.readString();
            roomnumber = in.readString();
            domain = in.readString();
            fx_title = in.readString();
            shareimage = in.readString();
            url_roomid = in.readString();
            is_vip = in.readString();
            userid = in.readString();
            smallvideotime = in.readString();
            clientversion = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild parcelled
         * ResultBean objects, so renaming it or making it non-static breaks unparcelling.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                // Delegates entirely to the Parcel constructor, so the field order rule lives in
                // one place.
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Only allocates the array; every slot starts as null and is filled by the caller.
                return new ResultBean[size];
            }
        };

        public String getUserid() {
            return userid;
        }

        /**
         * Setters overwrite the field with no check; a parcelled copy holds the values present
         * when writeToParcel ran, not later changes.
         */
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


        /**
         * Zero states that the parcelled data holds no file descriptors, which fits because every
         * field is a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(roomcode);
            dest.writeString(roomtitle);
            dest.writeString(hits);
            dest.writeString(realcount);
            dest.writeString(roomid);
            dest.writeString(nickname);
            dest.writeString(headimage);
            dest.writeString(roomimage);
            dest.writeString(wsurl);
            dest.writeString(status);
            dest.writeString(rtmpurl);
            dest.writeString(classifyid);
            dest.writeString(classifyname);
            dest.writeString(roomnumber);
            dest.writeString(domain);
            dest.writeString(fx_title);
            dest.writeString(shareimage);
            dest.writeString(url_roomid);
            dest.writeString(is_vip);
            dest.writeString(userid);
            dest.writeString(smallvideotime);
            dest.writeString(clientversion);
        }
    }
}
