/*
 * Represents a response carrying a single ResultBean under result, beside whatever BaseInfo
 * supplies. ResultBean holds one record entirely as strings, each with a plain getter and setter;
 * every field starts as null and nothing is checked or derived.
 */
package com.albefen.jiuducaijing.bean;

public class AppAdvBean extends BaseInfo {
    /**
     * Null until setResult is called, so readers must check it before calling into ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested type, so new AppAdvBean.ResultBean() works without an enclosing AppAdvBean.
     */
    public static class ResultBean {
        private String aadvid;
        private String imageurl;
        private String classifyid;
        private String advdesc;
        /**
         * advurl and imageurl are stored exactly as set, with no format check.
         */
        private String advurl;
        /**
         * advtype and advtypeid are separate fields set independently; nothing here keeps them
         * consistent.
         */
        private String advtype;
        private String advtypeid;
        private String dictvalue;
        /**
         * sort is a string, so ordering by it compares text unless callers parse it; for example
         * "10" sorts before "9" under String.compareTo.
         */
        private String sort;
        private String nid;
        private String roomid;
        private String activityid;
        private String opentime;
        /**
         * isopen is a string rather than a boolean, and opentime is raw text; neither is parsed or
         * checked here, and both are null when unset.
         */
        private String isopen;

        public String getAadvid() {
            return aadvid;
        }

        public void setAadvid(String aadvid) {
            this.aadvid = aadvid;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getClassifyid() {
            return classifyid;
        }

        public void setClassifyid(String classifyid) {
            this.classifyid = classifyid;
        }

        public String getAdvdesc() {
            return advdesc;
        }

        public void setAdvdesc(String advdesc) {
            this.advdesc = advdesc;
        }

        public String getAdvurl() {
            return advurl;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public String getAdvtype() {
            return advtype;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public String getAdvtypeid() {
            return advtypeid;
        }

        public void setAdvtypeid(String advtypeid) {
            this.advtypeid = advtypeid;
        }

        public String getDictvalue() {
            return dictvalue;
        }

        public void setDictvalue(String dictvalue) {
            this.dictvalue = dictvalue;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getOpentime() {
            return opentime;
        }

        public void setOpentime(String opentime) {
            this.opentime = opentime;
        }

        public String getIsopen() {
            return isopen;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }
    }
}
