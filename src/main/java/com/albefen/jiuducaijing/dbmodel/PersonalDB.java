/*
 * Holds the signed-in user's profile as one LitePal row. As a DataSupport subclass, each field
 * becomes a column, and the inherited save and find calls move values between this object and the
 * table. Every value is a String, flags and amounts included, and no setter checks or converts
 * what it gets. token, type and expires repeat the session columns of DbManager's TokenDB, and
 * emcid and emcpwd its chat-account columns, but nothing here keeps the two stores in step.
 */
package com.albefen.jiuducaijing.dbmodel;

import org.litepal.crud.DataSupport;

/**
 * The signed-in user's row in the local database (LitePal); UserInfo caches the last one.
 */
public class PersonalDB extends DataSupport {

    /**
     * Field names are the column names LitePal reads and writes, so renaming a field changes which
     * column stored rows are read from.
     */
    private String token;
    private String type;
    private String expires;
    private String username;
    private String email;
    private String nickname;
    private String headimage;
    private String phone;
    private String sharecode;
    private String gradeid;
    /**
     * expervalue, ninemoney and balance are numbers in text form. Arithmetic on them needs a
     * parse, then a write back through the setter.
     */
    private String expervalue;
    private String ninemoney;
    private String balance;
    private String signature;
    private String qq;
    private String sina;
    private String weixin;
    private String roomcode;
    /**
     * usertype and gender are plain text codes; nothing here limits them to a set of values.
     */
    private String usertype;
    private String gender;
    private String roomid;
    private String job;
    private String emcid;
    private String emcpwd;
    private String password;
    private String userid;
    /**
     * isMechanism and isclosep2pchat are flags kept as Strings, not booleans, so checks on them
     * compare text.
     */
    private String isMechanism;
    private String address;
    private String isclosep2pchat;

    /**
     * Each getter returns the stored value, which is null for any field never set.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public void setExpervalue(String expervalue) {
        this.expervalue = expervalue;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setEmcid(String emcid) {
        this.emcid = emcid;
    }

    public void setEmcpwd(String emcpwd) {
        this.emcpwd = emcpwd;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIsMechanism() {
        return isMechanism;
    }

    public void setIsMechanism(String isMechanism) {
        this.isMechanism = isMechanism;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsclosep2pchat() {
        return isclosep2pchat;
    }

    public void setIsclosep2pchat(String isclosep2pchat) {
        this.isclosep2pchat = isclosep2pchat;
    }
}
