/*
 * Carries one banner entry as eleven strings and implements Parcelable so a banner can be passed
 * between Android components. writeToParcel writes all eleven fields, and the Parcel constructor,
 * called through CREATOR, reads them back in the same order. Getters and setters give plain access
 * to each field, and toString reports only the first seven.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChoiceBanner implements Parcelable {

    /**
     * Every field is a string with no default, so each starts null until a setter or the Parcel
     * constructor fills it; Parcel.writeString accepts null, so null fields survive a round trip.
     */
    private String imageurl;
    private String classifyid;
    private String advdesc;
    private String advurl;
    private String advtype;
    private String advtypeid;
    private String dictvalue;
    private String roomid;//聊天室ID
    private String nid;
    private String teacherid;//老师ID
    private String activityid;//活动ID

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * Read order must match writeToParcel field for field: imageurl through dictvalue, then roomid,
     * nid, teacherid and activityid. This is the only constructor, so there is no no-arg constructor.
     */
    protected ChoiceBanner(Parcel in) {
        imageurl = in.readString();
        classifyid = in.readString();
        advdesc = in.readString();
        advurl = in.readString();
        advtype = in.readString();
        advtypeid = in.readString();
        dictvalue = in.readString();
        this.roomid = in.readString();
        this.nid = in.readString();
        this.teacherid = in.readString();
        this.activityid = in.readString();
    }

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

    public String getDictvalue() {
        return dictvalue;
    }

    public void setDictvalue(String dictvalue) {
        this.dictvalue = dictvalue;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        // Stops after dictvalue, so roomid, nid, teacherid and activityid never show up in this
        // output even though they are parcelled.
        return "ChoiceBanner{" +
                "imageurl='" + imageurl + '\'' +
                ", classifyid='" + classifyid + '\'' +
                ", advdesc='" + advdesc + '\'' +
                ", advurl='" + advurl + '\'' +
                ", advtype='" + advtype + '\'' +
                ", advtypeid='" + advtypeid + '\'' +
                ", dictvalue='" + dictvalue + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: adding a field means appending a
        // write here and a read there at the same position, or every later field shifts. flags is
        // not used.
        dest.writeString(imageurl);
        dest.writeString(classifyid);
        dest.writeString(advdesc);
        dest.writeString(advurl);
        dest.writeString(advtype);
        dest.writeString(advtypeid);
        dest.writeString(dictvalue);
        dest.writeString(roomid);
        dest.writeString(nid);
        dest.writeString(teacherid);
        dest.writeString(activityid);
    }

    /**
     * Android reads this static field by name to rebuild banners; createFromParcel hands the
     * Parcel to the protected constructor, the only way code outside the package and subclasses
     * can create one.
     */
    public static final Creator<ChoiceBanner> CREATOR = new Creator<ChoiceBanner>() {
        @Override
        public ChoiceBanner createFromParcel(Parcel in) {
            return new ChoiceBanner(in);
        }

        @Override
        public ChoiceBanner[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new ChoiceBanner[size];
        }
    };
}
