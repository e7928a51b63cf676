/*
 * Mutable record of twenty-five String fields that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields into a Parcel, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly the same order; Parcel values carry no names, so
 * that shared order is what matches each value to its field. Adding, removing or reordering a
 * field means changing both lists identically, or every later field receives a neighbour's value.
 */
package com.albefen.jiuducaijing.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchReminder implements Parcelable {
    /**
     * Declaration order here differs from the parcel order, which is fixed by writeToParcel and
     * the Parcel constructor alone.
     */
    private String shareimage;
    private String clientversion;
    private String url_roomid;
    private String autoid;
    private String readstatus;
    private String classifyid;
    private String date;
    private String domain;
    private String fx_title;
    private String headimage;
    private String hits;
    private String msg_content;
    private String msg_title;
    private String nickname;
    private String roomimage;
    private String realcount;
    private String roomcode;
    private String roomid;
    private String roomnumber;
    private String roomtitle;
    private String rtmpurl;
    private String status;
    private String tlabel;
    private String userid;
    private String wsurl;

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
     * url_roomid and roomid are separate fields, each parcelled on its own.
     */
    public String getUrl_roomid() {
        return url_roomid;
    }

    public void setUrl_roomid(String url_roomid) {
        this.url_roomid = url_roomid;
    }

    /**
     * Leaves every field null; used when filling an instance through setters rather than from a
     * Parcel.
     */
    public LaunchReminder() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them: the first twenty fields, then
     * readstatus, url_roomid, shareimage, roomimage and clientversion, which are placed last.
     */
    protected LaunchReminder(Parcel in) {
        // readString returns null where writeString stored null, so absent values survive the
        // round trip.
        autoid = in.readString();
        classifyid = in.readString();
        date = in.readString();
        domain = in.readString();
        fx_title = in.readString();
        headimage = in.readString();
        hits = in.readString();
        msg_content = in.readString();
        msg_title = in.readString();
        nickname = in.readString();
        realcount = in.readString();
        roomcode = in.readString();
        roomid = in.readString();
        roomnumber = in.readString();
        roomtitle = in.readString();
        rtmpurl = in.readString();
        status = in.readString();
        tlabel = in.readString();
        userid = in.readString();
        wsurl = in.readString();
        // Appended after wsurl on both sides; a new field must likewise be added at the same
        // position here and in writeToParcel.
        readstatus = in.readString();
        url_roomid = in.readString();
        shareimage = in.readString();
        roomimage = in.readString();
        clientversion = in.readString();
    }

    public String getReadstatus() {
        return readstatus;
    }

    public void setReadstatus(String readstatus) {
        this.readstatus = readstatus;
    }

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealcount() {
        return realcount;
    }

    public void setRealcount(String realcount) {
        this.realcount = realcount;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomnumber() {
        return roomnumber;
    }

    public void setRoomnumber(String roomnumber) {
        this.roomnumber = roomnumber;
    }

    public String getRoomtitle() {
        return roomtitle;
    }

    public void setRoomtitle(String roomtitle) {
        this.roomtitle = roomtitle;
    }

    public String getRtmpurl() {
        return rtmpurl;
    }

    public void setRtmpurl(String rtmpurl) {
        this.rtmpurl = rtmpurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTlabel() {
        return tlabel;
    }

    public void setTlabel(String tlabel) {
        this.tlabel = tlabel;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWsurl() {
        return wsurl;
    }

    public void setWsurl(String wsurl) {
        this.wsurl = wsurl;
    }

    /**
     * Returns 0 because no field is a file descriptor; only String values are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(autoid);
        dest.writeString(classifyid);
        dest.writeString(date);
        dest.writeString(domain);
        dest.writeString(fx_title);
        dest.writeString(headimage);
        dest.writeString(hits);
        dest.writeString(msg_content);
        dest.writeString(msg_title);
        dest.writeString(nickname);
        dest.writeString(realcount);
        dest.writeString(roomcode);
        dest.writeString(roomid);
        dest.writeString(roomnumber);
        dest.writeString(roomtitle);
        dest.writeString(rtmpurl);
        dest.writeString(status);
        dest.writeString(tlabel);
        dest.writeString(userid);
        dest.writeString(wsurl);
        // These last five writes must stay after wsurl and in this order to match the
        // constructor's final five reads.
        dest.writeString(readstatus);
        dest.writeString(url_roomid);
        dest.writeString(shareimage);
        dest.writeString(roomimage);
        dest.writeString(clientversion);
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<LaunchReminder> CREATOR = new Creator<LaunchReminder>() {
        @Override
        public LaunchReminder createFromParcel(Parcel in) {
            return new LaunchReminder(in);
        }

        @Override
        public LaunchReminder[] newArray(int size) {
            return new LaunchReminder[size];
        }
    };

}
