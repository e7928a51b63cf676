/*
 * Carries one 问股 server reply: the inherited BaseInfo members plus a result list of ResultBean
 * records. Each ResultBean is a flat holder of string fields, filled through its setters and read
 * back through its getters. Its toString prints every field for logging. No method here validates
 * or converts any value, so parsing and null checks fall to whoever reads the records.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 问股 bean
 */

public class AskedSharesItem extends BaseInfo {

    /**
     * Holds the list exactly as passed to setResult; it stays null until set, and no copy is made,
     * so later changes to the caller's list show through here.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared as an inner (non-static) class, so each ResultBean is tied to an enclosing
     * AskedSharesItem; creating one needs an existing instance, as in item.new ResultBean().
     */
    public class ResultBean {

        private String id;
        private String frmuserid;
        private String fcnmesgtitle;
        private String fcnmesginfo;
        private String fcnimgurl;
        private String classifyid;
        private String topicid;
        /**
         * The field is camel-case, but its accessors are named getFollow_num and setFollow_num, so
         * bean-style tools see the property as follow_num, which is also the label toString
         * prints.
         */
        private String followNum;
        /**
         * Counts such as this one and fcncommentnum are kept as strings; a caller that needs a
         * number must parse it and handle null or non-numeric text itself.
         */
        private String fcnagreennum;
        private String fcncommentnum;
        private String fcnmsglabel;
        private String shenhe;
        private String adminid;
        private String remark;
        private String version;
        private String sticky;
        private String sort;
        /**
         * Like every field here, sticky, isdelete and recommend are plain strings, so comparing
         * them is left to the caller.
         */
        private String isdelete;
        private String createtime;
        private String recommend;
        /**
         * z_url is stored and returned as given; nothing here checks that it holds a usable
         * address.
         */
        private String z_url;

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
            return followNum;
        }

        public void setFollow_num(String followNum) {
            this.followNum = followNum;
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

        public String getZ_url() {
            return z_url;
        }

        public void setZ_url(String z_url) {
            this.z_url = z_url;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order inside quotes, so a null field shows as
            // 'null' with quotes around it; the prefix names the outer class, AskedSharesItem,
            // rather than ResultBean, and the followNum value appears under the label follow_num.
            return "AskedSharesItem{" +
                    "id='" + id + '\'' +
                    ", frmuserid='" + frmuserid + '\'' +
                    ", fcnmesgtitle='" + fcnmesgtitle + '\'' +
                    ", fcnmesginfo='" + fcnmesginfo + '\'' +
                    ", fcnimgurl='" + fcnimgurl + '\'' +
                    ", classifyid='" + classifyid + '\'' +
                    ", topicid='" + topicid + '\'' +
                    ", follow_num='" + followNum + '\'' +
                    ", fcnagreennum='" + fcnagreennum + '\'' +
                    ", fcncommentnum='" + fcncommentnum + '\'' +
                    ", fcnmsglabel='" + fcnmsglabel + '\'' +
                    ", shenhe='" + shenhe + '\'' +
                    ", adminid='" + adminid + '\'' +
                    ", remark='" + remark + '\'' +
                    ", version='" + version + '\'' +
                    ", sticky='" + sticky + '\'' +
                    ", sort='" + sort + '\'' +
                    ", isdelete='" + isdelete + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", recommend='" + recommend + '\'' +
                    ", z_url='" + z_url + '\'' +
                    '}';
        }
    }
}
