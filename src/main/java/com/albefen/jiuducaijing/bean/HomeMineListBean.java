/*
 * Holds one display row built in code from an int imgRes, a title and a tip text, plus a showTip
 * switch.
 */
package com.albefen.jiuducaijing.bean;

public class HomeMineListBean {
    private int imgRes;
    private boolean showTip;
    private String tip;
    private String title;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets three of the four fields; showTip stays false until setShowTip(true), e.g. new
     * HomeMineListBean(r, "A", "2").isShowTip() returns false.
     */
    public HomeMineListBean(int imgRes, String title, String tip) {
        this.imgRes = imgRes;
        this.title = title;
        this.tip = tip;
    }
}
