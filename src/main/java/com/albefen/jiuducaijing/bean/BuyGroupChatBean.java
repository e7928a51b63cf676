/*
 * Packs three strings, roomId, teacherId and buySource, into a Parcelable so they can be passed in
 * an Intent or Bundle. The public constructor builds one directly, and the Parcel constructor
 * rebuilds one in the order writeToParcel writes.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyGroupChatBean implements Parcelable {
    private String roomId;
    private String teacherId;
    private String buySource;

    public BuyGroupChatBean(String roomId, String teacherId, String buySource) {
        this.roomId = roomId;
        this.teacherId = teacherId;
        this.buySource = buySource;
    }

    /**
     * Must read roomId, teacherId, buySource in exactly the order writeToParcel writes them; a
     * mismatch silently swaps values between fields.
     */
    protected BuyGroupChatBean(Parcel in) {
        roomId = in.readString();
        teacherId = in.readString();
        buySource = in.readString();
    }

    public String getBuySource() {
        return buySource;
    }

    public void setBuySource(String buySource) {
        this.buySource = buySource;
    }

    /**
     * Required by Parcelable; Android reads this static field to rebuild instances and to create
     * arrays of them.
     */
    public static final Creator<BuyGroupChatBean> CREATOR = new Creator<BuyGroupChatBean>() {
        @Override
        public BuyGroupChatBean createFromParcel(Parcel in) {
            return new BuyGroupChatBean(in);
        }

        @Override
        public BuyGroupChatBean[] newArray(int size) {
            return new BuyGroupChatBean[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(teacherId);
        dest.writeString(buySource);
    }
}
