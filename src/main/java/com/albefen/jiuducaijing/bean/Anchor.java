/*
 * Holds ten string fields, roomcode through nickname, each read and written only through its
 * getter and setter, with no other logic.
 */
package com.albefen.jiuducaijing.Bean;

/**
 * Declares no constructor, so the implicit no-argument one leaves every field null until its
 * setter runs.
 */
public class Anchor {
    private String roomcode;
    private String status;
    private String focus;
    private String headimage;
    private String focusnumbymy;
    /**
     * focusnum and focusnumbymy are stored as strings like every other field, so nothing here
     * checks that they hold digits; code that counts or compares them must parse them first and
     * handle null or non-numeric text.
     */
    private String focusnum;
    private String rdescription;
    private String classifyname;
    private String gradeid;
    private String nickname;

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getFocusnumbymy() {
        return focusnumbymy;
    }

    public void setFocusnumbymy(String focusnumbymy) {
        this.focusnumbymy = focusnumbymy;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getRdescription() {
        return rdescription;
    }

    public void setRdescription(String rdescription) {
        this.rdescription = rdescription;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
