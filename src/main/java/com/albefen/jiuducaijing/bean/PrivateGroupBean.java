/*
 * Response holding two lists, mechanismAll and mechanismBuy, under one result object. Rows in both
 * lists carry the same five fields: headimage, nickname, roomid, userid and a select flag. Nothing
 * here links the lists, so a room present in both is two separate objects whose select flags
 * change independently. Getters hand back the stored references, so edits made through them change
 * the bean.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class PrivateGroupBean extends BaseInfo {
    /**
     * Null until setResult runs or a deserializer fills it, so check it before reaching the lists.
     */
    private PrivateGroupBean.ResultBean result;

    public PrivateGroupBean.ResultBean getResult() {
        return result;
    }

    public void setResult(PrivateGroupBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Either list may be null when absent; an empty list and a null list are different cases
         * for the caller.
         */
        private List<PrivateGroupBean.ResultBean.MechanismAllBean> mechanismAll;
        private List<PrivateGroupBean.ResultBean.MechanismBuyBean> mechanismBuy;

        public List<PrivateGroupBean.ResultBean.MechanismAllBean> getMechanismAll() {
            return mechanismAll;
        }

        public void setMechanismAll(List<PrivateGroupBean.ResultBean.MechanismAllBean> mechanismAll) {
            this.mechanismAll = mechanismAll;
        }

        public List<PrivateGroupBean.ResultBean.MechanismBuyBean> getMechanismBuy() {
            return mechanismBuy;
        }

        public void setMechanismBuy(List<PrivateGroupBean.ResultBean.MechanismBuyBean> mechanismBuy) {
            this.mechanismBuy = mechanismBuy;
        }

        /**
         * Has the same five fields as MechanismBuyBean but is a distinct type, so rows cannot move
         * between the two lists without copying each field.
         */
        public static class MechanismAllBean {
            private String headimage;
            private String nickname;
            private String roomid;
            /**
             * Primitive, so it reads false when never set, while the String fields read null.
             */
            private boolean select;
            private String userid;

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Kept in step with MechanismAllBean by hand; nothing shares code between them.
         */
        public static class MechanismBuyBean {
            private String headimage;
            private String nickname;
            private String roomid;
            private boolean select;
            private String userid;

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
