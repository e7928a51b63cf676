/*
 * Holds one entry as twenty-three string fields plus a Guan object; each string has a getter and
 * setter, while guan is a public field with neither. getTotals reaches through guan to its total,
 * so the nested object must be present before that call. Every value is kept as text, with no
 * parsing or checking.
 */
package com.albefen.jiuducaijing.Bean;

public class AnswerItem {
    private String id;
    private String frmuserid;
    private String fcnmesgtitle;
    private String fcnmesginfo;
    private String fcnimgurl;
    private String classifyid;
    private String topicid;
    /**
     * follow_num, fcnagreennum and fcncommentnum are strings, so callers that add to or compare
     * them must parse them and deal with null or non-numeric text.
     */
    private String follow_num;
    private String fcnagreennum;
    private String fcncommentnum;
    private String fcnmsglabel;
    private String shenhe;
    private String adminid;
    private String remark;
    private String version;
    private String sticky;
    private String sort;
    private String isdelete;
    /**
     * Kept as a string with no date parsing here, so sorting by it compares text unless the caller
     * converts it.
     */
    private String createtime;
    private String recommend;
    /**
     * Public, with no accessor of its own; it stays null until assigned, and getTotals reads
     * through it without a check.
     */
    public Guan guan;
    private String pro_id;
	private String a_url;
    private String z_url;

    /**
     * a_url and z_url are plain strings with no link between them here, and nothing checks that
     * either is well formed.
     */
    public String getA_url() {
		return a_url;
	}
	public void setA_url(String a_url) {
		this.a_url = a_url;
	}
	public String getZ_url() {
		return z_url;
	}
	public void setZ_url(String z_url) {
		this.z_url = z_url;
	}
	/**
	 * A non-static inner class, so a Guan can only be created through an enclosing AnswerItem
	 * instance, for example item.new Guan(); it carries the single string total.
	 */
	public class Guan{
    	
    	private String total;
    	
    	
		public String getTotal() {
			return total;
		}


		public void setTotal(String total) {
			this.total = total;
		}	
    	
    }
    /**
     * Returns guan.getTotal(), so it throws NullPointerException when guan is null; when guan
     * exists but total was never set, it returns null.
     */
    public String getTotals(){
    	return guan.getTotal();
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrmuserid() {
        return frmuserid;
    }

    public void setFrmuserid(String frmuserid) {
        this.frmuserid = frmuserid;
    }

    public String getFcnmesgtitle() {
        return fcnmesgtitle;
    }

    public void setFcnmesgtitle(String fcnmesgtitle) {
        this.fcnmesgtitle = fcnmesgtitle;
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

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getShenhe() {
        return shenhe;
    }

    public void setShenhe(String shenhe) {
        this.shenhe = shenhe;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }
}
