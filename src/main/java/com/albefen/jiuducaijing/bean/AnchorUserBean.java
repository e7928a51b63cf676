/*
 * Models a response that wraps one ResultBean under result, on top of whatever the BaseInfo
 * superclass holds. ResultBean gathers a room's and its owner's details as strings, plus a list of
 * StockSelfSelectListVoBean entries, and every accessor just stores or returns its field. Most
 * fields start as null, but isvip and userType start as an empty string, so an unset value reads
 * differently depending on the field.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AnchorUserBean extends BaseInfo {

    /**
     * Null until setResult is called, so callers must check it before reading any nested value.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the given reference as is; later changes to that ResultBean made through another
     * reference show up here too.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created on its own with new AnchorUserBean.ResultBean() and needs no
     * enclosing instance.
     */
    public static class ResultBean {

        /**
         * roomIsLock, isclosep2pchat, isSpecial and the other is-style fields are strings, not
         * booleans; which texts mean yes is not defined in this class, and an unset one is null.
         */
        private String roomIsLock;
        private String isclosep2pchat;
        private String teacherType;
        private String isSpecial;
        /**
         * If renqi, focusnum or focusnumbymy are used as numbers they must be parsed first; they
         * may be null, and nothing here ensures they contain digits.
         */
        private String renqi;
        private String isMechanismPlan;
        private String roomcode;
        private String headimage;
        private String nickname;
        /**
         * gradeid and medalgrade are separate fields with separate accessors; setting one leaves
         * the other unchanged.
         */
        private String gradeid;
        private String classifyname;
        private String rdescription;
        private String focusnum;
        private String focusnumbymy;
        /**
         * status is free text here; no set of allowed values is enforced.
         */
        private String status;
        private String focus;
        private String roomid;
        private String isPlan;
        private String classifyid;
        /**
         * wsurl, domain and url_roomid are plain strings stored as given, with no joining or
         * validation done here.
         */
        private String wsurl;
        private String domain;
        private String clientversion;
        private String url_roomid;
        private String roomimage;
        private String roomnumber;
        private String medalgrade;
        private String roomtitle;
        private String fx_title;
        private String shareimage;

        /**
         * These two start as an empty string rather than null, so getIsvip and getUserType return
         * "" when never set, and checks written for null alone will miss that case; calling a
         * setter with null still stores null.
         */
        private String isvip = "";
        private String userType = "";


        /**
         * Null until set; there is no empty-list default, so loops over getStockSelfSelectListVo
         * need a null check first.
         */
        private List<StockSelfSelectListVoBean> stockSelfSelectListVo;

        public String getRoomIsLock() {
            return roomIsLock;
        }

        public void setRoomIsLock(String roomIsLock) {
            this.roomIsLock = roomIsLock;
        }

        public String getIsclosep2pchat() {
            return isclosep2pchat;
        }

        public void setIsclosep2pchat(String isclosep2pchat) {
            this.isclosep2pchat = isclosep2pchat;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public String getIsSpecial() {
            return isSpecial;
        }

        public void setIsSpecial(String isSpecial) {
            this.isSpecial = isSpecial;
        }

        public String getRenqi() {
            return renqi;
        }

        public void setRenqi(String renqi) {
            this.renqi = renqi;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getIsMechanismPlan() {
            return isMechanismPlan;
        }

        public void setIsMechanismPlan(String isMechanismPlan) {
            this.isMechanismPlan = isMechanismPlan;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
        }

        public String getClassifyname() {
            return classifyname;
        }

        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }

        public String getRdescription() {
            return rdescription;
        }

        public void setRdescription(String rdescription) {
            this.rdescription = rdescription;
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

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getIsPlan() {
            return isPlan;
        }

        public void setIsPlan(String isPlan) {
            this.isPlan = isPlan;
        }

        public String getClassifyid() {
            return classifyid;
        }

        public void setClassifyid(String classifyid) {
            this.classifyid = classifyid;
        }

        public String getWsurl() {
            return wsurl;
        }

        public void setWsurl(String wsurl) {
            this.wsurl = wsurl;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getClientversion() {
            return clientversion;
        }

        public void setClientversion(String clientversion) {
            this.clientversion = clientversion;
        }

        public String getUrl_roomid() {
            return url_roomid;
        }

        public void setUrl_roomid(String url_roomid) {
            this.url_roomid = url_roomid;
        }

        public String getRoomimage() {
            return roomimage;
        }

        public void setRoomimage(String roomimage) {
            this.roomimage = roomimage;
        }

        public String getRoomnumber() {
            return roomnumber;
        }

        public void setRoomnumber(String roomnumber) {
            this.roomnumber = roomnumber;
        }

        public String getMedalgrade() {
            return medalgrade;
        }

        public void setMedalgrade(String medalgrade) {
            this.medalgrade = medalgrade;
        }

        public String getRoomtitle() {
            return roomtitle;
        }

        public void setRoomtitle(String roomtitle) {
            this.roomtitle = roomtitle;
        }

        public String getFx_title() {
            return fx_title;
        }

        public void setFx_title(String fx_title) {
            this.fx_title = fx_title;
        }

        public String getShareimage() {
            return shareimage;
        }

        public void setShareimage(String shareimage) {
            this.shareimage = shareimage;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean's state.
         */
        public List<StockSelfSelectListVoBean> getStockSelfSelectListVo() {
            return stockSelfSelectListVo;
        }

        /**
         * Keeps the caller's list reference, so the caller and this bean then share one list;
         * passing null clears it.
         */
        public void setStockSelfSelectListVo(List<StockSelfSelectListVoBean> stockSelfSelectListVo) {
            this.stockSelfSelectListVo = stockSelfSelectListVo;
        }

    }
}
