/*
 * Holds a response whose result is a list of ranking entries, each with nine String fields
 * covering identity, status and a total. Entries keep the order of the list given to setResult,
 * since nothing here sorts them.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class ChoiceRankingInfo extends BaseInfo {
    private List<ChoiceRankingInfo.ResultBean> result;

    public List<ChoiceRankingInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ChoiceRankingInfo.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * gradeid, roomid and userid are identifiers kept as text; compare them with equals rather
         * than ==, since == compares references.
         */
        private String gradeid;
        private String headimage;
        /**
         * isvip and usertype are Strings too, so a check against them compares text, and an unset
         * one is null.
         */
        private String isvip;
        private String nickname;
        private String roomid;
        private String status;
        /**
         * total is text, so ordering entries by it needs a numeric parse; as strings, "100" sorts
         * before "20".
         */
        private String total;
        private String userid;
        private String usertype;

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }
    }
}
