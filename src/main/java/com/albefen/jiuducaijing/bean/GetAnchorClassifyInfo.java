/*
 * Wraps a single ResultBean profile record as the result of a BaseInfo response. Of its twenty
 * fields, seventeen are Strings, two are ints and one is an untyped Object. Each field has a plain
 * getter and setter that neither checks nor converts the value.
 */
package com.albefen.jiuducaijing.bean;

public class GetAnchorClassifyInfo extends BaseInfo {

    /**
     * A single object rather than a list; it is null until set, so callers must check it before
     * reading fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so instances exist without an enclosing GetAnchorClassifyInfo.
     */
    public static class ResultBean {

        private String address;
        private String phone;
        private String focusnum;
        private String headimage;
        private String nickName;
        private String award;
        private String signature;
        private String earnmoney;
        /**
         * A primitive int defaults to 0, so a record where circle was never set cannot be told
         * apart from a real 0.
         */
        private int circle;
        private String email;
        private String fcncollectnum;
        private String isPlan;
        private String friends;
        private String roomcode;
        /**
         * Primitive like circle: an unset value reads back as 0, never null.
         */
        private int ninemoney;
        private String isvip;
        /**
         * Declared as Object, so it can hold a value of any type; callers must check its runtime
         * type with instanceof before casting.
         */
        private Object medalgrade;
        private String focusnumbymy;
        private String gender;
        private String gradeid;

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
        }

        /**
         * focusnumbymy and focusnum are separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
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

        public int getNinemoney() {
            return ninemoney;
        }

        public void setNinemoney(int ninemoney) {
            this.ninemoney = ninemoney;
        }

        public String getFcncollectnum() {
            return fcncollectnum;
        }

        public void setFcncollectnum(String fcncollectnum) {
            this.fcncollectnum = fcncollectnum;
        }

        public int getCircle() {
            return circle;
        }

        public void setCircle(int circle) {
            this.circle = circle;
        }

        public String getEarnmoney() {
            return earnmoney;
        }

        public void setEarnmoney(String earnmoney) {
            this.earnmoney = earnmoney;
        }

        public String getFriends() {
            return friends;
        }

        public void setFriends(String friends) {
            this.friends = friends;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }


        public String getIsPlan() {
            return isPlan;
        }

        public void setIsPlan(String isPlan) {
            this.isPlan = isPlan;
        }


        /**
         * Returns whatever object was stored, possibly null; nothing here converts it to a string
         * or number.
         */
        public Object getMedalgrade() {
            return medalgrade;
        }

        public void setMedalgrade(Object medalgrade) {
            this.medalgrade = medalgrade;
        }

        /**
         * The field and its accessors use nickName with a capital N, unlike the all-lowercase
         * names elsewhere in this class.
         */
        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
