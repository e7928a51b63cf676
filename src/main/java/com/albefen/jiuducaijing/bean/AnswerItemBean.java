/*
 * Represents a response holding a list of ResultBean entries under result, beside whatever
 * BaseInfo supplies. Each ResultBean is a record of strings plus a nested Guan object whose total
 * is surfaced by getTotals. ResultBean and Guan are inner, not static, classes, so each needs an
 * enclosing instance to be created. No field here has an initialiser, so all start as null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AnswerItemBean extends BaseInfo {


    /**
     * Package-private rather than private, so classes in the same package can read or replace the
     * list directly without going through setResult.
     */
    List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Non-static inner class: it can only be created through an existing AnswerItemBean, as in
     * outer.new ResultBean(), and each instance holds a hidden reference to that outer object.
     */
    public class ResultBean {

        private String adminid;
        private String createtime;
        /**
         * isdelete, sticky, recommend and shenhe are strings, not booleans, and no allowed values
         * are defined here.
         */
        private String isdelete;
        private String sort;
        private String version;
        private String shenhe;
        private String fcnimgurl;
        private String recommend;
        private String sticky;
        private String fcnmesginfo;
        private String frmuserid;
        private String id;
        /**
         * follow_num, fcnagreennum and fcncommentnum are text; any numeric use requires parsing
         * and must allow for null.
         */
        private String follow_num;
        private String remark;
        private String fcnagreennum;
        private String topicid;
        private String fcncommentnum;
        private String fcnmsglabel;
        private String fcnmesgtitle;
        /**
         * Public, so it can be read or replaced directly as well as used through getTotals; it
         * stays null until something assigns it.
         */
        public Guan guan;
        private String pro_id;
        private String classifyid;

        /**
         * The accessors for a_url sit above its declaration, which Java allows because field order
         * does not matter to methods.
         */
        public String getA_url() {
            return a_url;
        }

        public void setA_url(String a_url) {
            this.a_url = a_url;
        }

        private String a_url;
        private String z_url;

        public String getZ_url() {
            return z_url;
        }

        public void setZ_url(String z_url) {
            this.z_url = z_url;
        }

        /**
         * Returns guan.getTotal(); guan must be set first, since a null guan makes this throw
         * NullPointerException, while a set guan with no total returns null.
         */
        public String getTotals(){
            return guan.getTotal();
        }

        /**
         * Also non-static, so a Guan is created through a ResultBean instance, as in item.new
         * Guan().
         */
        public class Guan {

            private String total;


            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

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
}
