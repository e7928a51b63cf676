/*
 * Describes one flat item with 27 String properties and one list of image strings. Unlike the
 * response beans around it, it does not extend BaseInfo, so it has no code or msg of its own and
 * fits as an element inside some other result. Each property is a plain getter and setter pair
 * with no checks, and any property never set stays null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AttentionResult {
    private String apprenticeType;
    /**
     * Counters such as buyNum, clickcount, fcnagreennum and fcncommentnum are Strings, so bumping
     * one locally means parsing, adding and writing text back; for example, "41" becomes "42".
     */
    private String buyNum;
    private String clickcount;
    private String createtime;
    private String fcnagreennum;
    private String fcncommentnum;
    /**
     * The only non-String field. The setter keeps the caller's list object, so later changes to
     * that list show through getFcnimgurl.
     */
    private List<String> fcnimgurl;
    private String fcnmesginfo;
    private String focus;
    private String gradenum;
    private String h5_url;
    private String headimage;
    /**
     * isRecommend, islike, ispay and isvip read like yes/no marks but are Strings, so a test must
     * compare text. An unset one is null and calling equals on it throws NullPointerException, so
     * put the literal first.
     */
    private String isRecommend;
    private String islike;
    private String ispay;
    private String isvip;
    private String label;
    private String nickname;
    /**
     * The price is text too, so using it in arithmetic needs a parse, and a null or blank value
     * makes that parse throw.
     */
    private String price;
    private String roomid;
    private String sourceid;
    private String status;
    private String title;
    private String type;
    private String userId;
    private String usertype;
    private String vurl;

    public String getApprenticeType() {
        return apprenticeType;
    }

    public void setApprenticeType(String apprenticeType) {
        this.apprenticeType = apprenticeType;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getClickcount() {
        return clickcount;
    }

    public void setClickcount(String clickcount) {
        this.clickcount = clickcount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFcnagreennum() {
        return fcnagreennum;
    }

    public void setFcnagreennum(String fcnagreennum) {
        this.fcnagreennum = fcnagreennum;
    }

    public String getFcncommentnum() {
        return fcncommentnum;
    }

    public void setFcncommentnum(String fcncommentnum) {
        this.fcncommentnum = fcncommentnum;
    }

    public List<String> getFcnimgurl() {
        return fcnimgurl;
    }

    public void setFcnimgurl(List<String> fcnimgurl) {
        this.fcnimgurl = fcnimgurl;
    }

    public String getFcnmesginfo() {
        return fcnmesginfo;
    }

    public void setFcnmesginfo(String fcnmesginfo) {
        this.fcnmesginfo = fcnmesginfo;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getGradenum() {
        return gradenum;
    }

    public void setGradenum(String gradenum) {
        this.gradenum = gradenum;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getSourceid() {
        return sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId is camel case while usertype, roomid and sourceid are not. Each getter and setter
     * follows its field's spelling, so a rename must change the field and both accessors together.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
