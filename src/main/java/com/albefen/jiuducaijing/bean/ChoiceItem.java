/*
 * Carries one room's details as twenty strings and can be written into an Android Parcel and
 * rebuilt from one. writeToParcel and the Parcel constructor must keep the same field order, and
 * CREATOR is how the platform reaches that constructor when unparceling. The nineteen-argument
 * constructor sets every field except is_vip, so is_vip is null unless setIs_vip runs before the
 * object is parceled. toString shows only part of the state.
 */
package com.albefen.jiuducaijing.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Room data kept as strings. All twenty fields, roomcode through is_vip, are
 * written to and read from a Parcel.
 */
public class ChoiceItem implements Parcelable {
    /**
     * All fields are strings and none is parsed, so values such as hits or realcount stay as
     * received and may be null.
     */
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
    private String clientversion;
    /**
     * Only its setter or the Parcel constructor assigns is_vip; the nineteen-argument constructor
     * has no parameter for it.
     */
    private String is_vip;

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

    /**
     * Leaves all twenty fields null; each can then be filled through its setter.
     */
    public ChoiceItem() {


    }

    /**
     * Takes nineteen strings in the same order as the parcel methods, roomcode through
     * clientversion. Because all share the String type, a swapped pair compiles and lands in the
     * wrong fields. is_vip is not a parameter and stays null.
     */
    public ChoiceItem(String roomcode, String roomtitle,
                      String hits, String realcount, String roomid,
                      String nickname, String headimage, String roomimage, String wsurl,
                      String status, String rtmpurl, String classifyid,
                      String classifyname, String roomnumber, String domain, String fx_title, String shareimage,String url_roomid,String clientversion) {
        this.roomcode = roomcode;
        this.roomtitle = roomtitle;
        this.hits = hits;
        this.realcount = realcount;
        this.roomid = roomid;
        this.nickname = nickname;
        this.headimage = headimage;
        this.roomimage = roomimage;
        this.wsurl = wsurl;
        this.status = status;
        this.rtmpurl = rtmpurl;
        this.classifyid = classifyid;
        this.classifyname = classifyname;
        this.roomnumber = roomnumber;
        this.domain = domain;
        this.fx_title = fx_title;
        this.shareimage = shareimage;
        this.url_roomid = url_roomid;
        this.clientversion = clientversion;
    }

    public String getUrl_roomid() {
        return url_roomid;
    }

    public void setUrl_roomid(String url_roomid) {
        this.url_roomid = url_roomid;
    }

    /**
     * Mirrors writeToParcel string for string, roomcode first and is_vip last. Changing the
     * order or count in one method and not the other misassigns every later field. A copy rebuilt
     * here carries all twenty fields.
     */
    protected ChoiceItem(Parcel in) {
        // Assumes the Parcel is positioned at the first string writeToParcel produced; anything an
        // enclosing object wrote before it must already have been read.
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
        clientversion = in.readString();
        is_vip = in.readString();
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
     * Returns 0 to tell Android the parcel holds no special objects such as file descriptors,
     * which matches because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeString in the fixed order the Parcel constructor reads back, and
     * does not consult flags. writeString accepts null and readString returns null for it, so a
     * null field, such as roomtitle on an object from the no-argument constructor, still takes its
     * slot and later fields stay aligned.
     */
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
        dest.writeString(clientversion);
        dest.writeString(is_vip);
    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparceling;
     * renaming it or making it non-static stops ChoiceItem from being rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<ChoiceItem> CREATOR = new Parcelable.Creator<ChoiceItem>() {
        @Override
        public ChoiceItem createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the strings in write
            // order.
            return new ChoiceItem(source);
        }

        @Override
        public ChoiceItem[] newArray(int size) {
            // Returns an array of the given size whose slots start as null.
            return new ChoiceItem[size];
        }
    };

    /**
     * Covers the first thirteen fields, in the same order as the parcel methods.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null prints as the text null inside them.
        // With roomcode "A1" and everything else null, the output starts ChoiceItem{roomcode='A1',
        // roomtitle='null'. Fields after classifyname, such as domain or is_vip, never appear, so
        // two items that differ only there print the same.
        return "ChoiceItem{" +
                "roomcode='" + roomcode + '\'' +
                ", roomtitle='" + roomtitle + '\'' +
                ", hits='" + hits + '\'' +
                ", realcount='" + realcount + '\'' +
                ", roomid='" + roomid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", roomimage='" + roomimage + '\'' +
                ", wsurl='" + wsurl + '\'' +
                ", status='" + status + '\'' +
                ", rtmpurl='" + rtmpurl + '\'' +
                ", classifyid='" + classifyid + '\'' +
                ", classifyname='" + classifyname + '\'' +
                '}';
    }
}
