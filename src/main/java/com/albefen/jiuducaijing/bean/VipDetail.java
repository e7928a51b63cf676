/*
 * A plain data holder for one course's detail: result is a single ResultBean, not a list as in
 * VipBean. Every field in it is a String stored as its setter receives it. Course data such as
 * price, type, time and cover sits in the same flat object as nickName, headimage and signature,
 * plus a room id and a share link.
 */
package com.albefen.jiuducaijing.bean;

public class VipDetail extends BaseInfo {
    /**
     * Null until setResult runs, so a caller must check it before reading fields.
     */
    private VipDetail.ResultBean result;

    public VipDetail.ResultBean getResult() {
        return result;
    }

    public void setResult(VipDetail.ResultBean result) {
        this.result = result;
    }

    /**
     * Fields overlap by name with VipBean.ResultBean (buyNumber, courseType, coverPic, nickName,
     * price, restrictnum, title), yet the types are separate, so a field added to one is not in
     * the other.
     */
    public static class ResultBean {
        /**
         * buyNumber, collectNum and commentNum are counts held as text. To change a count, a
         * caller parses it, adjusts it and stores the new string through the setter.
         */
        private String buyNumber;
        private String collectNum;
        private String commentNum;
        private String courseTime;
        private String courseType;
        private String coverPic;
        private String description;
        private String headimage;
        /**
         * isBuy and isCollect are flags held as Strings, not booleans, so tests on them compare
         * text. Nothing here limits them to particular values.
         */
        private String isBuy;
        private String isCollect;
        private String nickName;
        private String price;
        private String restrictnum;
        /**
         * This class holds roomId but no courseId, unlike VipBean.ResultBean.
         */
        private String roomId;
        private String signature;
        private String title;
        /**
         * Stored as given; the class does not check its form.
         */
        private String vipShareUrl;

        public String getBuyNumber() {
            return buyNumber;
        }

        public void setBuyNumber(String buyNumber) {
            this.buyNumber = buyNumber;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRestrictnum() {
            return restrictnum;
        }

        public void setRestrictnum(String restrictnum) {
            this.restrictnum = restrictnum;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVipShareUrl() {
            return vipShareUrl;
        }

        public void setVipShareUrl(String vipShareUrl) {
            this.vipShareUrl = vipShareUrl;
        }
    }
}
