/*
 * Holds a user-profile result on top of BaseInfo, where result is one ResultBean rather than a
 * list. ResultBean is a plain getter/setter holder: each getter returns its field as stored and
 * each setter overwrites it with no checks, so any validation or parsing is left to the caller.
 * Nearly every field is a String, counts and flags included, and only ninemoney is an int.
 */
package com.albefen.jiuducaijing.bean;

public class GetUserClassifyInfo extends BaseInfo {
    /**
     * A single object, not a list; it stays null until setResult is called or a mapper fills it,
     * so callers must null-check it before reading any profile field.
     */
    private GetUserClassifyInfo.ResultBean result;

    public GetUserClassifyInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(GetUserClassifyInfo.ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so instances can be created without an enclosing GetUserClassifyInfo.
     */
    public static class ResultBean {
        private String address;
        private String apprenticeType;
        private String award;
        private String email;
        /**
         * fcncollectnum, focusnum, focusnumbymy and friends are counts held as text: parse them
         * first, e.g. Integer.parseInt("12") gives 12, and expect a NumberFormatException on null
         * or non-numeric values.
         */
        private String fcncollectnum;
        private String focusnum;
        private String focusnumbymy;
        private String friends;
        private String gender;
        private String gradeid;
        private String headimage;
        /**
         * isvip is a String, not a boolean, so compare it by value with equals; null here means
         * the value was never set.
         */
        private String isvip;
        private String nickName;
        /**
         * The only primitive field: it reads 0, not null, when never set, so a missing value and a
         * real zero look the same.
         */
        private int ninemoney;
        private String phone;
        private String signature;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApprenticeType() {
            return apprenticeType;
        }

        public void setApprenticeType(String apprenticeType) {
            this.apprenticeType = apprenticeType;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFcncollectnum() {
            return fcncollectnum;
        }

        public void setFcncollectnum(String fcncollectnum) {
            this.fcncollectnum = fcncollectnum;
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

        public String getFriends() {
            return friends;
        }

        public void setFriends(String friends) {
            this.friends = friends;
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

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getNinemoney() {
            return ninemoney;
        }

        public void setNinemoney(int ninemoney) {
            this.ninemoney = ninemoney;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
