/*
 * Holds one entry of a mixed feed list, with flat groups of string fields for counters, stock
 * news, viewpoints, answers, pro items, videos, VIP offers and a room id all in one class.
 * Implementing MultiItemEntity from BaseRecyclerViewAdapterHelper lets a multi-type adapter ask
 * each entry for its type: getItemType returns inForType, and the constants 1 to 5 name the
 * expected values. Nothing ties a group of fields to a type: the class never checks which groups
 * are filled, and each getter returns what its setter stored, or null if it was never set.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CircleBean implements MultiItemEntity {
    /**
     * The five values are distinct ints from 1 to 5 that setInForType can store and getItemType
     * then reports; the class does not restrict inForType to these values.
     */
    public static final int FINANCIAL_HIGHLIGHTS = 1; // 财经看点
    public static final int FINANCIAL_CIRCLE_VIEWPOINT = 2; // 朋友圈观点
    public static final int FINANCIAL_CIRCLE_QUESTION = 3; // 朋友圈问答
    public static final int FINANCIAL_CIRCLE_VIDEO = 4; // 朋友圈视频
    public static final int FINANCIAL_CIRCLE_VIP = 5; // 朋友圈会员
    /**
     * Counts are stored as strings, so showing them is direct, but any arithmetic such as
     * incrementing a like count needs parsing first, which throws on null or non-numeric text.
     */
    private String clickNum;// 点击
    private String shareNum;// 分享
    private String commentNum;// 评论
    private String agreenNum;// 点赞
    private String stocknewsId;// ID
    private String stocknewsTitle;// 标题
    private String stocknewsTime;// 日期
    private String stocknewsInfo;// 内容
    private String stocknewsImgurl;// 图片
    private String stocknewsSource;// 来源
    private String rewardPrice;// 打赏价格
    private String isreward;//判断问答

    public String getIsreward() {
        return isreward;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    private String answerNum;//回答
    private String videoSource;//视频来源
    private String iswatch;

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getIswatch() {
        return iswatch;
    }

    public void setIswatch(String iswatch) {
        this.iswatch = iswatch;
    }
    /**
     * Viewpoint fields form a second id, title, time, image and content group parallel to the
     * stocknews fields; the two groups are independent, so a viewpoint entry's stocknewsTitle
     * stays null unless it is set separately.
     */
    private String viewpointId;// ID
    private String viewpointTitle;// 标题
    private String viewpointTime;// 时间
    private String viewpointImgurl;// 图片路径
    private String viewpointInfo;// 内容
    private String h5_url;//h5路径
    /**
     * answerList holds the list reference passed to setAnswerList without copying it, and it is
     * null until that setter is called, so code that iterates it must handle null.
     */
    private List<AnswerList> answerList;
    public String getFinaIndexNum() {
        return finaIndexNum;
    }

    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerList> answerList) {
        this.answerList = answerList;
    }

    public void setFinaIndexNum(String finaIndexNum) {
        this.finaIndexNum = finaIndexNum;
    }

    //财经指数里面的头部Id
    private String finaIndexNum;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getStocknewsImgurl() {
        return stocknewsImgurl;
    }

    public void setStocknewsImgurl(String stocknewsImgurl) {
        this.stocknewsImgurl = stocknewsImgurl;
    }

    /**
     * isLike is a string flag like isreward, iswatch and isBuy; the class gives none of their
     * values any meaning.
     */
    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    private String isLike;

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getStocknewsId() {
        return stocknewsId;
    }

    public String getStocknewsSource() {
        return stocknewsSource;
    }

    public void setStocknewsSource(String stocknewsSource) {
        this.stocknewsSource = stocknewsSource;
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

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setStocknewsId(String stocknewsId) {
        this.stocknewsId = stocknewsId;
    }

    public String getStocknewsTitle() {
        return stocknewsTitle;
    }

    public void setStocknewsTitle(String stocknewsTitle) {
        this.stocknewsTitle = stocknewsTitle;
    }

    public String getStocknewsTime() {
        return stocknewsTime;
    }

    public void setStocknewsTime(String stocknewsTime) {
        this.stocknewsTime = stocknewsTime;
    }

    public String getStocknewsInfo() {
        return stocknewsInfo;
    }

    public void setStocknewsInfo(String stocknewsInfo) {
        this.stocknewsInfo = stocknewsInfo;
    }

    /**
     * Returns the same value as getItemType, since both read inForType.
     */
    public int getInForType() {
        return inForType;
    }

    /**
     * getItemType reads inForType live, so changing it here changes the type reported on the next
     * call.
     */
    public void setInForType(int inForType) {
        this.inForType = inForType;
    }

    public String getViewpointTime() {
        return viewpointTime;
    }

    public void setViewpointTime(String viewpointTime) {
        this.viewpointTime = viewpointTime;
    }

    public String getViewpointTitle() {
        return viewpointTitle;
    }

    public void setViewpointTitle(String viewpointTitle) {
        this.viewpointTitle = viewpointTitle;
    }

    public String getViewpointInfo() {
        return viewpointInfo;
    }

    public void setViewpointInfo(String viewpointInfo) {
        this.viewpointInfo = viewpointInfo;
    }

    public String getViewpointImgurl() {
        return viewpointImgurl;
    }

    public void setViewpointImgurl(String viewpointImgurl) {
        this.viewpointImgurl = viewpointImgurl;
    }

    public String getViewpointId() {
        return viewpointId;
    }

    public void setViewpointId(String viewpointId) {
        this.viewpointId = viewpointId;
    }

    /**
     * inForType is an int, so it defaults to 0, which matches none of the five constants until
     * setInForType is called.
     */
    private int inForType;// 类型

    /**
     * The pro fields, together with nickName, headImage and userType, form another group that only
     * their own setters fill.
     */
    private String isHide;
    private String proTitle;
    private String proId;
    private String proStatus;
    private String nickName;
    private String headImage;
    private String userType;
    private String proTime;

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProStatus() {
        return proStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getProTime() {
        return proTime;
    }

    public void setProTime(String proTime) {
        this.proTime = proTime;
    }

    private String classifyName;
    private String videoId;//视频id
    private String videoTime;//视频 时间
    private String videoImgurl;//视频图片地址

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoImgurl() {
        return videoImgurl;
    }

    public void setVideoImgurl(String videoImgurl) {
        this.videoImgurl = videoImgurl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String videoTitle;
    private String videoUrl;
    /**
     * videoType is held as a string, so its free or paid state is checked against text such as
     * "1", not the number 1.
     */
    private String videoType;// 视频是否收费，0：免费，1：收费

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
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
     * price and isBuy are plain strings that the class never parses; price is separate from
     * rewardPrice and vipprice.
     */
    private String price;
    private String isBuy;//是否购买的 标志位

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
     * getNickname and getNickName read two different fields, nickname and nickName, that differ
     * only in case; setting one leaves the other unchanged.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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

    /**
     * The vip fields form their own group; vipprice and buynum are text like the other counts and
     * need parsing before any numeric use.
     */
    private String viptitle; //vip标题
    private String vipimgurl; //vip图片
    private String nickname;//vip昵称
    private String buynum;//vip购买人数
    private String vipprice;//vip金额
    private String vipid;//vip的ID

    /**
     * roomId is a separate field from userId and videoId, with no link to the other groups.
     */
    private String roomId;//直播间id

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    /**
     * This is the MultiItemEntity method the adapter calls to get a view type; it returns
     * inForType unchanged, so an entry that was never given a type reports 0.
     */
    @Override
    public int getItemType() {
        return inForType;
    }

}
