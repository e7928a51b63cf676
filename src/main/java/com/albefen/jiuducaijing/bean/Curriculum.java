/*
 * Carries a schedule between Android components as a Parcelable: a time string, an edit flag and a
 * list of CurriculumItem rows. The Parcel constructor must read in exactly the order writeToParcel
 * writes (time, edit, then the list), or fields get each other's bytes.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Curriculum implements Parcelable {
    private ArrayList<CurriculumItem> curriculumItems;
    private boolean edit;
    private String time;

    public ArrayList<CurriculumItem> getCurriculumItems() {
        return curriculumItems;
    }

    public void setCurriculumItems(ArrayList<CurriculumItem> curriculumItems) {
        this.curriculumItems = curriculumItems;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Curriculum() {
    }

    protected Curriculum(Parcel in) {
        time = in.readString();
        // edit travels as one byte, 1 or 0; any nonzero byte reads back as true.
        edit = in.readByte() != 0;
        // Rebuilds each row through CurriculumItem.CREATOR; a null list written by writeTypedList
        // comes back null, not empty.
        curriculumItems = in.createTypedArrayList(CurriculumItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeByte((byte) (edit ? 1 : 0));
        dest.writeTypedList(curriculumItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Curriculum> CREATOR = new Creator<Curriculum>() {
        @Override
        public Curriculum createFromParcel(Parcel in) {
            return new Curriculum(in);
        }

        @Override
        public Curriculum[] newArray(int size) {
            return new Curriculum[size];
        }
    };
}
