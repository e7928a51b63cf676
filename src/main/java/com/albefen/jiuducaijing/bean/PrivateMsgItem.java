/*
 * Holds one row of a private message list: a room and user id, avatar, latest message text and
 * time, nickname, read state, counts and two flags. Every field except the teacher flag is a
 * String, so any numeric or yes/no meaning has to be parsed by whoever reads it. The only
 * constructor sets all fourteen fields at once. After that, each field can be read or replaced on
 * its own through its getter and setter. No method checks, converts or derives any value.
 */
package com.albefen.jiuducaijing.bean;

public class PrivateMsgItem {
    private String roomid;
    private String headimage;
    private String message;
    private String createtime;
    private String nickname;
    private String apprenticeType;
    private String isPast;
    private String type;
    private String userid;

    /**
     * Kept as text with an underscore in its name, and the accessors copy it (getRead_status,
     * setRead_status), so renaming the field means renaming both methods and every caller.
     */
    private String read_status;
    //  是否是vip
    private String isvip = "";
    // 是否是老师
    private boolean isTeacher = false;

    /**
     * Both counts are Strings. Parse them before doing arithmetic: Integer.parseInt("12") gives
     * 12, while a null or non-numeric value throws NumberFormatException.
     */
    private String groupUserNum;
    private String messageCount;

    /**
     * The parameter order departs from the field order near the end: isvip, then groupUserNum,
     * then the boolean isTeacher, then messageCount. Most neighbouring parameters are String, so
     * swapping two of them still compiles and silently stores values in the wrong fields. Check
     * the order at every call.
     */
    public PrivateMsgItem(
            String roomid,
            String headimage,
            String message,
            String createtime,
            String nickname,
            String apprenticeType,
            String isPast,
            String type,
            String userid,
            String read_status,
            String isvip,
            String groupUserNum,
            boolean isTeacher,
            String messageCount
    ) {
        this.roomid = roomid;
        this.headimage = headimage;
        this.message = message;
        this.createtime = createtime;
        this.nickname = nickname;
        this.apprenticeType = apprenticeType;
        this.isPast = isPast;
        this.type = type;
        this.userid = userid;
        this.read_status = read_status;
        this.isvip = isvip;
        this.groupUserNum = groupUserNum;
        this.isTeacher = isTeacher;
        this.messageCount = messageCount;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getApprenticeType() {
        return apprenticeType;
    }

    public void setApprenticeType(String apprenticeType) {
        this.apprenticeType = apprenticeType;
    }

    public String getIsPast() {
        return isPast;
    }

    public void setIsPast(String isPast) {
        this.isPast = isPast;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getGroupUserNum() {
        return groupUserNum;
    }

    public void setGroupUserNum(String groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    /**
     * Returns false unless the constructor or setTeacher stored true.
     */
    public boolean isTeacher() {
        return isTeacher;
    }

    /**
     * The parameter is named teacher rather than isTeacher, so the assignment needs no this.
     * prefix to reach the field.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
