/*
 * Holds the result of one request as a ResultBean with state flags, counters, a room id and a
 * single ContactsBean. Every accessor reads or writes one field only. Related values such as
 * showCountdown, countdownTimestamp and isExpired are never derived from each other here; each
 * holds exactly what its setter was given.
 */
package com.albefen.jiuducaijing.bean;

public class PrivateChatInitBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Fields and accessors are interleaved rather than grouped, so some fields are declared
     * partway down the class, after accessors for other fields.
     */
    public static class ResultBean {

        /**
         * 是否屏蔽
         */
        private boolean isShield;
        private String roomId;
        /**
         * 是否有徒弟申请
         */
        private boolean hasApprenticeApply;
        /**
         * 群人数
         */
        private String groupUserNum;
        /**
         * 老师类型
         */
        private int teacherType;
        // 倒计时时间戳
        private int countdownTimestamp;
        public boolean isHasApprenticeApply() {
            return hasApprenticeApply;
        }

        public void setHasApprenticeApply(boolean hasApprenticeApply) {
            this.hasApprenticeApply = hasApprenticeApply;
        }
        /**
         * Group size is a String, not an int, so it needs parsing before any arithmetic.
         */
        public String getGroupUserNum() {
            return groupUserNum;
        }

        public void setGroupUserNum(String groupUserNum) {
            this.groupUserNum = groupUserNum;
        }


        public int getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(int teacherType) {
            this.teacherType = teacherType;
        }

        /**
         * An int, so it defaults to 0 when unset and cannot hold a value above Integer.MAX_VALUE.
         * This class does not fix its unit.
         */
        public int getCountdownTimestamp() {
            return countdownTimestamp;
        }

        public void setCountdownTimestamp(int countdownTimestamp) {
            this.countdownTimestamp = countdownTimestamp;
        }
        /**
         * Accessor names keep the field's is prefix, giving isIsShield and setIsShield.
         * MessageCenterInfoNew's ContactsBean instead uses isShield and setShield for a field of
         * the same name.
         */
        public boolean isIsShield() {
            return isShield;
        }

        public void setIsShield(boolean isShield) {
            this.isShield = isShield;
        }

        /**
         * Declared between accessors, but an ordinary private field: it is null until setBuyTimes
         * is called and is kept as a String.
         */
        private String buyTimes;
        public String getBuyTimes() {
            return buyTimes;
        }

        public void setBuyTimes(String buyTimes) {
            this.buyTimes = buyTimes;
        }

        /**
         * Separate from countdownTimestamp: setting one does not change the other, and this flag
         * defaults to false.
         */
        private boolean showCountdown;
        public boolean isShowCountdown() {
            return showCountdown;
        }

        public void setShowCountdown(boolean showCountdown) {
            this.showCountdown = showCountdown;
        }
        /**
         * 是否过期
         */
        private boolean isExpired;
        /**
         * Same isIs naming as isIsShield; reads the isExpired field, which defaults to false.
         */
        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }
        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
        /**
         * A single contact, not a list as in MessageCenterInfoNew, and null until setContacts is
         * called.
         */
        private ContactsBean contacts;


        public ContactsBean getContacts() {
            return contacts;
        }

        public void setContacts(ContactsBean contacts) {
            this.contacts = contacts;
        }

        /**
         * Shares field names with the ContactsBean in MessageCenterInfoNew, but here chatType and
         * chatObjectId are ints and isTeacherOnline is a boolean. It also has no chatId or shield
         * field, so the two classes are not interchangeable.
         */
        public static class ContactsBean {

            /**
             * Declared ahead of the other fields, with its accessors right after it; defaults to
             * 0.
             */
            private int unreadMsgNum;

            public int getUnreadMsgNum() {
                return unreadMsgNum;
            }

            public void setUnreadMsgNum(int unreadMsgNum) {
                this.unreadMsgNum = unreadMsgNum;
            }

            private String chatObjectName;
            private String chatObjectImg;
            private int chatType;
            private int chatObjectId;
            private String chatMsg;
            private String chatDateTime;
            /**
             * 对方是否在线
             */
            private boolean isTeacherOnline;
            /**
             * 是否置顶
             */
            private boolean topLevel;

            public String getChatObjectName() {
                return chatObjectName;
            }

            public void setChatObjectName(String chatObjectName) {
                this.chatObjectName = chatObjectName;
            }

            public String getChatObjectImg() {
                return chatObjectImg;
            }

            public void setChatObjectImg(String chatObjectImg) {
                this.chatObjectImg = chatObjectImg;
            }

            public int getChatType() {
                return chatType;
            }

            public void setChatType(int chatType) {
                this.chatType = chatType;
            }

            public int getChatObjectId() {
                return chatObjectId;
            }

            public void setChatObjectId(int chatObjectId) {
                this.chatObjectId = chatObjectId;
            }

            public String getChatMsg() {
                return chatMsg;
            }

            public void setChatMsg(String chatMsg) {
                this.chatMsg = chatMsg;
            }

            public String getChatDateTime() {
                return chatDateTime;
            }

            public void setChatDateTime(String chatDateTime) {
                this.chatDateTime = chatDateTime;
            }

            public boolean isTopLevel() {
                return topLevel;
            }

            public void setTopLevel(boolean topLevel) {
                this.topLevel = topLevel;
            }

            /**
             * isIsTeacherOnline and setIsTeacherOnline use the same doubled prefix as the outer
             * isIsShield.
             */
            public boolean isIsTeacherOnline() {
                return isTeacherOnline;
            }

            public void setIsTeacherOnline(boolean isTeacherOnline) {
                this.isTeacherOnline = isTeacherOnline;
            }
        }
    }
}
