/*
 * Mutable record of eight private String fields with a getter and setter each, storing and
 * returning values as given. Nothing is validated or converted, so numeric-looking values such as
 * counts stay text and callers must parse them; each field is null until set.
 */
package com.albefen.jiuducaijing.Bean;

public class Getuser {

    /**
     * Every field starts null; no constructor or default value fills it.
     */
    private String circle;
    private String earnmoney;
    private String focusnum;
    private String fcncollectnum;
    private String gradeid;
    private String ninemoney;
    private String focusnumbymy;
    private String roomcode;

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getEarnmoney() {
        return earnmoney;
    }

    public void setEarnmoney(String earnmoney) {
        this.earnmoney = earnmoney;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getFcncollectnum() {
        return fcncollectnum;
    }

    public void setFcncollectnum(String fcncollectnum) {
        this.fcncollectnum = fcncollectnum;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getNinemoney() {
        return ninemoney;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }

    public String getFocusnumbymy() {
        return focusnumbymy;
    }

    public void setFocusnumbymy(String focusnumbymy) {
        this.focusnumbymy = focusnumbymy;
    }
}
