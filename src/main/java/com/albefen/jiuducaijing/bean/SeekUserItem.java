/*
 * Holds one user search row as text fields. Its only constructor takes eight values, so there is
 * no no-argument constructor, and searchId stays null until setSearchId is called.
 */
package com.albefen.jiuducaijing.bean;

// 用户搜索实体
public class SeekUserItem {
// nickname 用户名称
private String nickname;
// headimage 头像
    private String headimage;
    // usertype 用户类型
    private String usertype;
    // userid 用户ID
    private String userid;
    // isfocus 是否关注
    private String isfocus;
    /**
     * focusnum, renqi and isvip have no remark; all three are text, so numeric or flag checks need
     * parsing or equals.
     */
    private String focusnum;
    private String renqi;
    private String isvip;
    private String searchId;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * Takes its eight String arguments by position, nickname first and isvip last; swapping two,
     * such as usertype and userid, still compiles but stores each value in the other field.
     */
    public SeekUserItem(String nickname, String headimage, String usertype, String userid, String isfocus, String focusnum, String renqi, String isvip) {
        this.nickname = nickname;
        this.headimage = headimage;
        this.usertype = usertype;
        this.userid = userid;
        this.isfocus = isfocus;
        this.focusnum = focusnum;
        this.renqi = renqi;
        this.isvip = isvip;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * isfocus is text, so a follow toggle must store a new String rather than flip a boolean, and
     * tests must use equals.
     */
    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getRenqi() {
        return renqi;
    }

    public void setRenqi(String renqi) {
        this.renqi = renqi;
    }
}
