/*
 * Stores two parallel sets of string properties, each plain field paired with a twin ending in 1.
 * Every getter and setter touches exactly one field, so the two sets never affect each other and
 * each must be filled separately.
 */
package com.albefen.jiuducaijing.bean;

public class LivewShowModel {
    /**
     * Each plain field sits directly above its 1-suffixed twin. All sixteen start null and none
     * has a default.
     */
    private String roomId;
    private String roomId1;
    private String thumbnail;
    private String thumbnail1;
    private String title;
    private String title1;
    private String description;
    private String description1;
    private String classifyId;
    private String classifyId1;
    private String roomStatus;
    private String roomStatus1;
    /**
     * Already a String, so this class stores whatever text is passed to setLookCountFormat
     * unchanged and does no formatting of its own.
     */
    private String lookCountFormat;
    private String lookCountFormat1;
    private String roomIsLock;
    private String roomIsLock1;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Only the roomId and roomIsLock pairs keep their accessors side by side. The other twins'
     * accessors come in a separate block starting at getThumbnail1.
     */
    public String getRoomId1() {
        return roomId1;
    }

    public void setRoomId1(String roomId1) {
        this.roomId1 = roomId1;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getLookCountFormat() {
        return lookCountFormat;
    }

    public void setLookCountFormat(String lookCountFormat) {
        this.lookCountFormat = lookCountFormat;
    }

    /**
     * Start of the block of 1-suffixed accessors. Setting thumbnail1 leaves thumbnail untouched,
     * and the reverse holds too.
     */
    public String getThumbnail1() {
        return thumbnail1;
    }

    public void setThumbnail1(String thumbnail1) {
        this.thumbnail1 = thumbnail1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getClassifyId1() {
        return classifyId1;
    }

    public void setClassifyId1(String classifyId1) {
        this.classifyId1 = classifyId1;
    }

    public String getRoomStatus1() {
        return roomStatus1;
    }

    public void setRoomStatus1(String roomStatus1) {
        this.roomStatus1 = roomStatus1;
    }

    public String getLookCountFormat1() {
        return lookCountFormat1;
    }

    public void setLookCountFormat1(String lookCountFormat1) {
        this.lookCountFormat1 = lookCountFormat1;
    }

    /**
     * Lock state is a String rather than a boolean, so callers compare text. Both roomIsLock and
     * roomIsLock1 are null until set.
     */
    public String getRoomIsLock() {
        return roomIsLock;
    }

    public void setRoomIsLock(String roomIsLock) {
        this.roomIsLock = roomIsLock;
    }

    public String getRoomIsLock1() {
        return roomIsLock1;
    }

    public void setRoomIsLock1(String roomIsLock1) {
        this.roomIsLock1 = roomIsLock1;
    }
}
