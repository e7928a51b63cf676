/*
 * Models one entry of a mixed list in which a single class carries fields for video, article, VIP
 * and other content, and any one entry fills only some of them. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose multi-item adapters call getItemType to choose the layout
 * for each row. Here getItemType returns the videoType int, so the constants below must match the
 * types registered with that adapter. Everything else is getters and setters with no logic.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Each instance is one list row. videoType should be set before the list is shown, because an
 * unset value stays 0, which equals VIDEO_FREE.
 */
public class UserHomepageInfoBean implements MultiItemEntity {
    //0为免费视频，1为付费视频，2为vip视频  3为文章 4全部视频 5直播
    public static final int VIDEO_FREE=0;
    /**
     * Values 0 to 5 double as item types returned by getItemType, so they must stay distinct.
     * Changing a value changes which layout the matching entries get.
     */
    public static final int VIDEO_PAY=1;
    public static final int VIDEO_VIP=2;
    public static final int PERSONAL_CENTER_ARTICLE=3;
    public static final int PERSONAL_CENTER_VIDEO=4;
    public static final int PERSONAL_CENTER_LIVE=5;

    /**
     * Fields without an initializer start as null, while those initialized to "" start empty. For
     * example, getTitle can return null but getArttitle returns "" until it is set.
     */
    private String imgurl;
    private String title;
    private String info;
    private String noNum;
    private String playDuration;
    private String classifyName;
    private String isPay;
    private String h5_url;//视频地址
    /**
     * buyNum here and buynum further down are two separate fields that differ only by case. Their
     * accessors are getBuyNum and getBuynum, so use the one that matches the data you filled.
     */
    private String isBuy;
    private String  buyNum;//购买数量
    /**
     * This group and the article, VIP and video groups below all default to empty strings, so
     * reading them before assignment never yields null.
     */
    private String protitle = "";
    private String prid = "";
    private String rewardprice = "";
    private String answernum = "";
    private String watchcount = "";
    private String frmuserid = "";
    private String frmnickname = "";
    private String prostatus = "";
    private String commentNum;//评论次数
    private String shareNum;//分享次数

    private String iswatch;
    private String frmheadimag = "";
    private String createtime = "";
    private String arttitle = "";
    private String artinfo = "";
    private String artimgurl = "";
    private String artid = "";
    private String nickname = "";
    private String headimage = "";

    private String viptitle = "";
    private String vipimgurl = "";
    private String buynum = "";
    private String vipprice = "";
    private String vipid = "";
    /**
     * Null until setAnswerList runs. The setter keeps the list reference it receives, so later
     * changes to that list show through this object.
     */
    private List<AnswerList>  answerList;

    private String isreward;


    private String videoid="";
    private String videoimgurl="";
    private String videotitle="";
    private String videourl="";
    private String videoclicknum="";//播放数量
    /**
     * Like and count values are strings, not booleans or numbers. A caller that wants to increment
     * agreenNum must parse it, add, and store the text back.
     */
    private String isLike;//点赞标志
    private String agreenNum;//点赞总数
    private  String price;

    /**
     * infotype is a String kept apart from the int videoType. getItemType ignores it, so setting
     * infotype alone does not change the row layout.
     */
    private  String infotype;

    /**
     * specialId is declared after these accessors. Java allows a field to be used before its
     * declaration inside methods, and its value is null until set.
     */
    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    private  String specialId;   //关联id   例如文章id

    /**
     * videoType is an int defaulting to 0. An entry whose type is never set therefore reports
     * VIDEO_FREE to the adapter.
     */
    private  int videoType;//视频状态（类型）




    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNoNum() {
        return noNum;
    }

    public void setNoNum(String noNum) {
        this.noNum = noNum;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getProtitle() {
        return protitle;
    }

    public void setProtitle(String protitle) {
        this.protitle = protitle;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getRewardprice() {
        return rewardprice;
    }

    public void setRewardprice(String rewardprice) {
        this.rewardprice = rewardprice;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getWatchcount() {
        return watchcount;
    }

    public void setWatchcount(String watchcount) {
        this.watchcount = watchcount;
    }

    public String getFrmuserid() {
        return frmuserid;
    }

    public void setFrmuserid(String frmuserid) {
        this.frmuserid = frmuserid;
    }

    public String getFrmnickname() {
        return frmnickname;
    }

    public void setFrmnickname(String frmnickname) {
        this.frmnickname = frmnickname;
    }

    public String getProstatus() {
        return prostatus;
    }

    public void setProstatus(String prostatus) {
        this.prostatus = prostatus;
    }

    public String getIswatch() {
        return iswatch;
    }

    public void setIswatch(String iswatch) {
        this.iswatch = iswatch;
    }

    public String getFrmheadimag() {
        return frmheadimag;
    }

    public void setFrmheadimag(String frmheadimag) {
        this.frmheadimag = frmheadimag;
    }

    public String getViptitle() {
        return viptitle;
    }

    public void setViptitle(String viptitle) {
        this.viptitle = viptitle;
    }

    public String getVipimgurl() {
        return vipimgurl;
    }

    public void setVipimgurl(String vipimgurl) {
        this.vipimgurl = vipimgurl;
    }

    /**
     * Reads buynum, not the separately stored buyNum returned by getBuyNum.
     */
    public String getBuynum() {
        return buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum;
    }

    public String getVipprice() {
        return vipprice;
    }

    public void setVipprice(String vipprice) {
        this.vipprice = vipprice;
    }

    public String getVipid() {
        return vipid;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }

    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerList> answerList) {
        this.answerList = answerList;
    }

    public String getIsreward() {
        return isreward;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public String getPlayDuration() {return playDuration; }

    public void setPlayDuration(String playDuration) {this.playDuration = playDuration; }

    public int getVideoType() {return videoType; }

    /**
     * setVideoType is the only way to change what getItemType reports for this entry.
     */
    public void setVideoType(int videoType) { this.videoType = videoType; }

    /**
     * Returns videoType unchanged. For example, after setVideoType(PERSONAL_CENTER_ARTICLE) the
     * adapter receives 3 and uses the layout registered for type 3.
     */
    @Override
    public int getItemType() {
        return videoType;
    }

    public String getInfotype() {
        return infotype;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public void setVideoimgurl(String videoimgurl) {
        this.videoimgurl = videoimgurl;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideoclicknum() {
        return videoclicknum;
    }

    public void setVideoclicknum(String videoclicknum) {
        this.videoclicknum = videoclicknum;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    /**
     * videoSource is declared below its accessors and starts as null.
     */
    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    private String videoSource;

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }


    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getAgreenNum() {
        return agreenNum;
    }

    public void setAgreenNum(String agreenNum) {
        this.agreenNum = agreenNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Reads buyNum, which is separate from the lowercase buynum field.
     */
    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getArttitle() {
        return arttitle;
    }

    public void setArttitle(String arttitle) {
        this.arttitle = arttitle;
    }

    public String getArtinfo() {
        return artinfo;
    }

    public void setArtinfo(String artinfo) {
        this.artinfo = artinfo;
    }

    public String getArtimgurl() {
        return artimgurl;
    }

    public void setArtimgurl(String artimgurl) {
        this.artimgurl = artimgurl;
    }

    public String getArtid() {
        return artid;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }


    /**
     * The accessor names keep the field's underscore as getH5_url and setH5_url.
     */
    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * clickcount is declared after these methods and has no initializer, so this returns null
     * until setClickcount runs.
     */
    public String getClickcount() {
        return clickcount;
    }

    public void setClickcount(String clickcount) {
        this.clickcount = clickcount;
    }

    //文章点击数量
    private  String clickcount;


}
