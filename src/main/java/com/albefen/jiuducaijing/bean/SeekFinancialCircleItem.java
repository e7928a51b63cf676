/*
 * Holds one financial-circle search row as plain String fields, counts, flags and times included,
 * so any arithmetic or comparison needs parsing first. It can be built empty and filled through
 * setters, or filled at once through the 21-argument constructor; apart from h5_url and finacType,
 * the fields match the keys in SeekFinancialBean's sample.
 */
package com.albefen.jiuducaijing.bean;

public class SeekFinancialCircleItem {
    // fid 问题id,createtime 创建时间,updatetime 修改时间,classifyid 板块分类id,fcnmesgtitle 问答标题,frmuserid 创建用户id,
    // fcnmesginfo 书籍内容,fcnimgurl 问题图片,follownum 问题关注数,fcncollectnum 问题收藏数,fcncommentnum 问题评论数,
    // fcnforwardnum 问题转发数,fcnagreennum 问题点赞数,fcnmsglabel 问题标签,sticky 是否置顶;adminid 回复用户id,remark 备注,
    // nickname 提问者昵称,recommend 是否推荐 1为推荐;

    private String fid;
    /**
     * createtime and updatetime are kept as the text they were given; nothing here parses or
     * checks their format.
     */
    private String createtime;
    private String updatetime;
    private String classifyid;
    private String fcnmesgtitle;
    private String frmuserid;
    private String fcnmesginfo;
    private String fcnimgurl;
    /**
     * Counts from follownum through fcnagreennum are text; for example "12" compares below "9" as
     * a string, so parse them to int before sorting or adding.
     */
    private String follownum;
    private String fcncollectnum;
    private String fcncommentnum;
    private String fcnforwardnum;
    private String fcnagreennum;
    private String fcnmsglabel;
    /**
     * sticky and recommend hold flags as text, so test them with equals rather than ==, which
     * compares references.
     */
    private String sticky;
    /**
     * adminid and frmuserid are separate ids; the full constructor takes frmuserid sixth and
     * adminid sixteenth.
     */
    private String adminid;
    private String remark;
    private String nickname;
    private String recommend;
    /**
     * h5_url and finacType are not among the keys in the sample, yet the full constructor and the
     * accessors treat them like every other field.
     */
    private String h5_url;
    private String finacType;


    /**
     * Leaves every field null; callers fill what they need through the setters.
     */
    public SeekFinancialCircleItem() {

    }

    /**
     * Assigns its 21 arguments by position in declaration order, from fid to finacType; because
     * all are String, swapping two, say follownum and fcncollectnum, still compiles and stores
     * each count in the other field.
     */
    public SeekFinancialCircleItem(String fid, String createtime, String updatetime, String classifyid, String fcnmesgtitle, String frmuserid, String fcnmesginfo, String fcnimgurl, String follownum, String fcncollectnum, String fcncommentnum, String fcnforwardnum, String fcnagreennum, String fcnmsglabel, String sticky, String adminid, String remark, String nickname, String recommend, String h5_url, String finacType) {
        this.fid = fid;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.classifyid = classifyid;
        this.fcnmesgtitle = fcnmesgtitle;
        this.frmuserid = frmuserid;
        this.fcnmesginfo = fcnmesginfo;
        this.fcnimgurl = fcnimgurl;
        this.follownum = follownum;
        this.fcncollectnum = fcncollectnum;
        this.fcncommentnum = fcncommentnum;
        this.fcnforwardnum = fcnforwardnum;
        this.fcnagreennum = fcnagreennum;
        this.fcnmsglabel = fcnmsglabel;
        this.sticky = sticky;
        this.adminid = adminid;
        this.remark = remark;
        this.nickname = nickname;
        this.recommend = recommend;
        this.h5_url = h5_url;
        this.finacType = finacType;
    }

    /**
     * Plain accessor pairs follow: each getter returns the stored reference, and each setter
     * overwrites it without checks, so null is accepted.
     */
    public String getFinacType() {
        return finacType;
    }

    public void setFinacType(String finacType) {
        this.finacType = finacType;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getFcnmesgtitle() {
        return fcnmesgtitle;
    }

    public void setFcnmesgtitle(String fcnmesgtitle) {
        this.fcnmesgtitle = fcnmesgtitle;
    }

    public String getFrmuserid() {
        return frmuserid;
    }

    public void setFrmuserid(String frmuserid) {
        this.frmuserid = frmuserid;
    }

    public String getFcnmesginfo() {
        return fcnmesginfo;
    }

    public void setFcnmesginfo(String fcnmesginfo) {
        this.fcnmesginfo = fcnmesginfo;
    }

    public String getFcnimgurl() {
        return fcnimgurl;
    }

    public void setFcnimgurl(String fcnimgurl) {
        this.fcnimgurl = fcnimgurl;
    }

    public String getFollownum() {
        return follownum;
    }

    public void setFollownum(String follownum) {
        this.follownum = follownum;
    }

    public String getFcncollectnum() {
        return fcncollectnum;
    }

    public void setFcncollectnum(String fcncollectnum) {
        this.fcncollectnum = fcncollectnum;
    }

    public String getFcncommentnum() {
        return fcncommentnum;
    }

    public void setFcncommentnum(String fcncommentnum) {
        this.fcncommentnum = fcncommentnum;
    }

    public String getFcnforwardnum() {
        return fcnforwardnum;
    }

    public void setFcnforwardnum(String fcnforwardnum) {
        this.fcnforwardnum = fcnforwardnum;
    }

    public String getFcnagreennum() {
        return fcnagreennum;
    }

    public void setFcnagreennum(String fcnagreennum) {
        this.fcnagreennum = fcnagreennum;
    }

    public String getFcnmsglabel() {
        return fcnmsglabel;
    }

    public void setFcnmsglabel(String fcnmsglabel) {
        this.fcnmsglabel = fcnmsglabel;
    }

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public String getAdminid() {
        return adminid;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    /**
     * Both accessors keep the underscore of h5_url in their names.
     */
    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
