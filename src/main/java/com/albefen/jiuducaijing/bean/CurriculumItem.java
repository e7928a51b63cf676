/*
 * One schedule row (start time, end time and info text) that can cross Android component
 * boundaries as a Parcelable, on its own or inside Curriculum's list. The Parcel constructor reads
 * the three strings in the same order writeToParcel writes them.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurriculumItem implements Parcelable {
    private String endTime;
    private String info;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Argument order is start, end, info, not the field declaration order, so calls with swapped
     * arguments still compile.
     */
    public CurriculumItem(String startTime, String endTime, String info) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.info = info;
    }

    /**
     * The no-arg form leaves all three fields null, and writeString and readString carry those
     * nulls through a Parcel.
     */
    public CurriculumItem() {
    }

    protected CurriculumItem(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurriculumItem> CREATOR = new Creator<CurriculumItem>() {
        @Override
        public CurriculumItem createFromParcel(Parcel in) {
            return new CurriculumItem(in);
        }

        @Override
        public CurriculumItem[] newArray(int size) {
            return new CurriculumItem[size];
        }
    };
}
