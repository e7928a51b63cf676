/*
 * Mutable record of five private String fields, each with a plain getter and setter. The same five
 * names also appear in Getuser, but the two classes share no type, so converting between them
 * means copying fields one by one.
 */
package com.albefen.jiuducaijing.Bean;

public class Getusers {

    /**
     * Starts null until setGradeid runs.
     */
    private String gradeid;
    private String focusnum;
    private String focusnumbymy;
    private String ninemoney;
    private String fcncollectnum;

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getFocusnumbymy() {
        return focusnumbymy;
    }

    public void setFocusnumbymy(String focusnumbymy) {
        this.focusnumbymy = focusnumbymy;
    }

    public String getNinemoney() {
        return ninemoney;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }

    public String getFcncollectnum() {
        return fcncollectnum;
    }

    public void setFcncollectnum(String fcncollectnum) {
        this.fcncollectnum = fcncollectnum;
    }
}
