/*
 * Models one result made of three parts: an UnreadMsgNotifyBean of unread counts with the latest
 * push and system text and times, a UserInfoBean with a chat flag and two type codes, and a list
 * of ContactsBean entries. The outer class adds only that ResultBean to BaseInfo. Each accessor
 * reads or writes a single field, so no total is recomputed when a count changes and nothing keeps
 * the parts consistent with each other.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MessageCenterInfoNew extends BaseInfo{

    /**
     * Null until setResult is called; getResult returns the stored reference itself.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Any of these three may be null on its own, so code that walks into unreadMsgNotify,
         * userInfo or contacts needs a separate null check for each.
         */
        private UnreadMsgNotifyBean unreadMsgNotify;
        private UserInfoBean userInfo;
        private List<ContactsBean> contacts;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns the list reference that was set, not a copy, so adding or removing entries
         * through it changes this ResultBean. It is null rather than empty when never set.
         */
        public List<ContactsBean> getContacts() {
            return contacts;
        }

        public void setContacts(List<ContactsBean> contacts) {
            this.contacts = contacts;
        }

        public UnreadMsgNotifyBean getUnreadMsgNotify() {
            return unreadMsgNotify;
        }

        public void setUnreadMsgNotify(UnreadMsgNotifyBean unreadMsgNotify) {
            this.unreadMsgNotify = unreadMsgNotify;
        }

        /**
         * Counts are primitive ints, so an unset count reads as 0 rather than null, while the
         * message text and time fields read as null.
         */
        public static class UnreadMsgNotifyBean {

            /**
             * Stored on its own, because this class never adds up the push, system, comment and
             * like counts. As a result, unreadMsgNum and their sum can differ.
             */
            private int unreadMsgNum;
            private int pushUnreadMsgCount;
            /**
             * Times are kept as Strings, so ordering or formatting them is left to the caller.
             */
            private String pushUnreadMsgTime;
            private String pushUnreadMsg;

            private int sysUnreadMsgCount;//系统消息未读数
            private String sysUnreadMsgTime;//系统消息时间
            private String sysUnreadMsg;//系统消息内容

            private int commentUnreadMsgCount;//评论未读消息数量

            /**
             * Stays 0 until set, like the other counts. As with the comment count, there is no
             * matching text or time field for it, unlike the push and system counts.
             */
            private int likeUnreadMsgCount;//点赞

            public int getLikeUnreadMsgCount() {
                return likeUnreadMsgCount;
            }

            public void setLikeUnreadMsgCount(int likeUnreadMsgCount) {
                this.likeUnreadMsgCount = likeUnreadMsgCount;
            }

            public int getCommentUnreadMsgCount() {
                return commentUnreadMsgCount;
            }

            public void setCommentUnreadMsgCount(int commentUnreadMsgCount) {
                this.commentUnreadMsgCount = commentUnreadMsgCount;
            }

            public int getPushUnreadMsgCount() {
                return pushUnreadMsgCount;
            }

            public void setPushUnreadMsgCount(int pushUnreadMsgCount) {
                this.pushUnreadMsgCount = pushUnreadMsgCount;
            }

            public String getPushUnreadMsgTime() {
                return pushUnreadMsgTime;
            }

            public void setPushUnreadMsgTime(String pushUnreadMsgTime) {
                this.pushUnreadMsgTime = pushUnreadMsgTime;
            }

            public String getSysUnreadMsg() {
                return sysUnreadMsg;
            }

            public void setSysUnreadMsg(String sysUnreadMsg) {
                this.sysUnreadMsg = sysUnreadMsg;
            }

            public String getSysUnreadMsgTime() {
                return sysUnreadMsgTime;
            }

            public void setSysUnreadMsgTime(String sysUnreadMsgTime) {
                this.sysUnreadMsgTime = sysUnreadMsgTime;
            }

            public int getSysUnreadMsgCount() {
                return sysUnreadMsgCount;
            }

            public void setSysUnreadMsgCount(int sysUnreadMsgCount) {
                this.sysUnreadMsgCount = sysUnreadMsgCount;
            }

            public String getPushUnreadMsg() {
                return pushUnreadMsg;
            }

            public void setPushUnreadMsg(String pushUnreadMsg) {
                this.pushUnreadMsg = pushUnreadMsg;
            }

            public int getUnreadMsgNum() {
                return unreadMsgNum;
            }

            public void setUnreadMsgNum(int unreadMsgNum) {
                this.unreadMsgNum = unreadMsgNum;
            }
        }

        /**
         * Carries one String flag and two int type codes. The ints default to 0 when unset, so 0
         * cannot be told apart from a missing value.
         */
        public static class UserInfoBean {

            /**
             * Kept as a String rather than a boolean, so callers compare its text.
             */
            private String isclosep2pchat;//是否关闭私聊

            private int userType;//用户类型
            private int teacherType;//老师类型

            public String getIsclosep2pchat() {
                return isclosep2pchat;
            }

            public void setIsclosep2pchat(String isclosep2pchat) {
                this.isclosep2pchat = isclosep2pchat;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getTeacherType() {
                return teacherType;
            }

            public void setTeacherType(int teacherType) {
                this.teacherType = teacherType;
            }
        }

        /**
         * One entry of the contacts list, combining identity, latest message, unread count and
         * display flags. Its chatObjectId and chatType are Strings here, while
         * PrivateChatInitBean's ContactsBean stores both as ints, so values need conversion to
         * pass between the two.
         */
        public static class ContactsBean {

            private String chatId;
            private String chatObjectId;

            /**
             * A String, though the shield and top-level flags beside it are booleans.
             */
            private String isTeacherOnline;
            /**
             * 是否屏蔽
             */
            private boolean isShield;
            private String chatObjectImg;
            private String chatType;
            private String chatObjectName;
            private String chatMsg;
            private String chatDateTime;
            /**
             * Unread count for this contact alone; no code here sums it into UnreadMsgNotifyBean.
             */
            private int unreadMsgNum;
            private boolean topLevel;

            /**
             * These accessors drop the field's prefix: isShield() reads the isShield field and
             * setShield writes it.
             */
            public boolean isShield() {
                return isShield;
            }

            public void setShield(boolean shield) {
                isShield = shield;
            }

            /**
             * Named like a boolean test, but returns the stored String as is. setTeacherOnline is
             * its only writer.
             */
            public String isTeacherOnline() {
                return isTeacherOnline;
            }

            public void setTeacherOnline(String teacherOnline) {
                isTeacherOnline = teacherOnline;
            }

            public String getChatId() {
                return chatId;
            }

            public void setChatId(String chatId) {
                this.chatId = chatId;
            }

            public int getUnreadMsgNum() {
                return unreadMsgNum;
            }

            public void setUnreadMsgNum(int unreadMsgNum) {
                this.unreadMsgNum = unreadMsgNum;
            }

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

            public String getChatType() {
                return chatType;
            }

            public void setChatType(String chatType) {
                this.chatType = chatType;
            }

            public String getChatObjectId() {
                return chatObjectId;
            }

            public void setChatObjectId(String chatObjectId) {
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
        }
    }

}
