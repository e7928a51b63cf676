/*
 * Plain row of video data with seventeen String fields, each with a getter and setter. It does not
 * extend BaseInfo, so it is carried inside a response rather than being one. Counts, price and the
 * buy and like flags are all text, so any arithmetic or boolean test must parse or compare strings
 * first.
 */
package com.albefen.jiuducaijing.bean;

public class SeekVideoItem {
    /**
     * Click count as text; incrementing it means parsing, adding and storing the new string with
     * setClickcount.
     */
    private String clickcount;
    private String createtime;
    private String fcnagreennum;
    private String fcncommentnum;
    private String headImage;
    /**
     * isBuy and isLike are text flags; compare them with equals, because == compares references.
     */
    private String isBuy;
    private String isLike;
    private String nickName;
    private String nid;
    /**
     * Price as text; Double.parseDouble throws on null or an empty string, so check first.
     */
    private String price;
    /**
     * searchId shares its name with the field in QuesAnswersListBean.ResultBean; nothing here
     * relates the two.
     */
    private String searchId;
    private String shareNum;
    private String thumb;
    private String title;
    /**
     * videoSource, videoType and videourl are independent strings; nothing here checks that
     * videourl is set for a given type.
     */
    private String videoSource;
    private String videoType;
    /**
     * SmallVideo declares clickcount, nid and videourl under the same names but does not extend
     * this class, so values move between the two only by copying.
     */
    private String videourl;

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

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
