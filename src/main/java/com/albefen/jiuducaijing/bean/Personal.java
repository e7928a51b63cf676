/*
 * Holds a user's profile and account data in one flat class: contact details, balances, grade and
 * experience, chat and room identifiers, third-party account ids, login token and password. All of
 * it is strings except a bind-phone flag and a nested Personal. Each field has a plain getter and
 * setter with no checks or conversions. The class can nest another instance of itself through
 * userInfo, so user data may sit at the top level, inside userInfo, or both, and readers choose
 * which level to read from.
 */
package com.albefen.jiuducaijing.bean;

public class Personal {
    private String address;
    /**
     * Balance and ninemoney are strings, so sums or comparisons need parsing first, for example
     * "10.5" into a number; a null or non-numeric value must be handled before that.
     */
    private String balance;
    private String email;
    private String emcid;
    private String emcpwd;
    private String expervalue;
    /**
     * Expires is text with no parsing here, so its unit and format are whatever the setter was
     * given.
     */
    private String expires;
    private String gender;
    private String gradeid;
    private String headimage;
    /**
     * A primitive boolean, so it reads false when never set; its getter is isIsBindPhone, so
     * callers look it up by that name.
     */
    private boolean isBindPhone;
    /**
     * IsMechanism and isclosep2pchat are flags kept as text, so checks compare strings, and a null
     * value matches none.
     */
    private String isMechanism;
    private String isclosep2pchat;
    private String job;
    private String nickname;
    private String ninemoney;
    private String openId;
    /**
     * Password, emcpwd and token are held as plain strings and returned by their getters
     * unchanged; nothing here masks or clears them.
     */
    private String password;
    private String phone;
    private String qq;
    private String roomcode;
    private String roomid;
    private String sharecode;
    private String signature;
    private String sina;
    private String token;
    private String type;
    /**
     * OpenId, unionId, qq, sina and weixin are separate third-party identifiers; nothing links
     * them or requires any of them.
     */
    private String unionId;
    /**
     * UserId and userid are distinct fields with separate accessors; setting one leaves the other
     * as it was, so code must read the one that was filled.
     */
    private String userId;
    /**
     * Points to another Personal, which can in turn hold its own userInfo; the getter returns the
     * reference itself, so edits through it change the nested object, and the chain ends where a
     * userInfo is null.
     */
    private Personal userInfo;
    private String userid;
    private String username;
    private String usertype;
    private String weixin;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmcid() {
        return emcid;
    }

    public void setEmcid(String emcid) {
        this.emcid = emcid;
    }

    public String getEmcpwd() {
        return emcpwd;
    }

    public void setEmcpwd(String emcpwd) {
        this.emcpwd = emcpwd;
    }

    public String getExpervalue() {
        return expervalue;
    }

    public void setExpervalue(String expervalue) {
        this.expervalue = expervalue;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getIsMechanism() {
        return isMechanism;
    }

    public void setIsMechanism(String isMechanism) {
        this.isMechanism = isMechanism;
    }

    public String getIsclosep2pchat() {
        return isclosep2pchat;
    }

    public void setIsclosep2pchat(String isclosep2pchat) {
        this.isclosep2pchat = isclosep2pchat;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNinemoney() {
        return ninemoney;
    }

    public void setNinemoney(String ninemoney) {
        this.ninemoney = ninemoney;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getSharecode() {
        return sharecode;
    }

    public void setSharecode(String sharecode) {
        this.sharecode = sharecode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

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

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Personal getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Personal userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
