/*
 * Models one response as a single ResultBean that mixes two lists, two single objects and String
 * counters. The lists are chatMessage of ChatMessageBean and groupmessage of GroupmessageBean, and
 * the single objects are an IntmessageBean and a SysmessageBean, each with content, createtime and
 * messageCount. The chat and group item types share most fields, but only GroupmessageBean has
 * groupUserNum and only ChatMessageBean has isPast. Everything, counts and flags included, is a
 * String, and accessors store and return the given references with no copying or validation, so
 * any field never set is null.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class MessageCenterInfo extends BaseInfo {
    /**
     * A single object that is null until setResult runs, so every nested read needs that check
     * first.
     */
    private MessageCenterInfo.ResultBean result;

    public MessageCenterInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(MessageCenterInfo.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Chat entries, which may be null or empty independently of groupmessage.
         */
        private List<MessageCenterInfo.ResultBean.ChatMessageBean> chatMessage;
        /**
         * commentCount and likeCount are text, and nothing derives them from the lists, so they
         * need not equal any list size.
         */
        private String commentCount;
        private List<MessageCenterInfo.ResultBean.GroupmessageBean> groupmessage;
        /**
         * A single object rather than a list, so it is read with one null check instead of a loop,
         * and the same holds for sysmessage.
         */
        private MessageCenterInfo.ResultBean.IntmessageBean intmessage;
        private String likeCount;
        private MessageCenterInfo.ResultBean.SysmessageBean sysmessage;
        /**
         * Kept as text, so decisions based on it need equals() comparisons against whatever values
         * the caller expects.
         */
        private String userType;

        public List<MessageCenterInfo.ResultBean.ChatMessageBean> getChatMessage() {
            return chatMessage;
        }

        public void setChatMessage(List<MessageCenterInfo.ResultBean.ChatMessageBean> chatMessage) {
            this.chatMessage = chatMessage;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public List<MessageCenterInfo.ResultBean.GroupmessageBean> getGroupmessage() {
            return groupmessage;
        }

        public void setGroupmessage(List<MessageCenterInfo.ResultBean.GroupmessageBean> groupmessage) {
            this.groupmessage = groupmessage;
        }

        public MessageCenterInfo.ResultBean.IntmessageBean getIntmessage() {
            return intmessage;
        }

        public void setIntmessage(MessageCenterInfo.ResultBean.IntmessageBean intmessage) {
            this.intmessage = intmessage;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public MessageCenterInfo.ResultBean.SysmessageBean getSysmessage() {
            return sysmessage;
        }

        public void setSysmessage(MessageCenterInfo.ResultBean.SysmessageBean sysmessage) {
            this.sysmessage = sysmessage;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * One chat row: userid, nickname, headimage, isvip and apprenticeType, the message with
         * its createtime, a messageCount, a read_status and a roomid, all as Strings.
         */
        public static class ChatMessageBean {
            private String apprenticeType;
            private String createtime;
            private String headimage;
            /**
             * isPast exists only on chat rows and GroupmessageBean has no counterpart, so code
             * shared between the two row types cannot rely on it.
             */
            private String isPast;
            private String isvip;
            private String message;
            /**
             * A count for each row, held as text; convert it with care, because null or
             * non-numeric text is not guarded against here.
             */
            private String messageCount;
            private String nickname;
            /**
             * read_status keeps its underscore in the accessor names getRead_status and
             * setRead_status, and as a String it must be compared with equals().
             */
            private String read_status;
            private String roomid;
            /**
             * type is free text on each row, and no enum limits it, so unknown values pass through
             * unchanged.
             */
            private String type;
            private String userid;

            public String getApprenticeType() {
                return apprenticeType;
            }

            public void setApprenticeType(String apprenticeType) {
                this.apprenticeType = apprenticeType;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getIsPast() {
                return isPast;
            }

            public void setIsPast(String isPast) {
                this.isPast = isPast;
            }

            public String getIsvip() {
                return isvip;
            }

            public void setIsvip(String isvip) {
                this.isvip = isvip;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(String messageCount) {
                this.messageCount = messageCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRead_status() {
                return read_status;
            }

            public void setRead_status(String read_status) {
                this.read_status = read_status;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Same shape as ChatMessageBean but without isPast and with groupUserNum. The two are
         * separate classes with no shared parent here, so a row of one type cannot be passed where
         * the other is expected.
         */
        public static class GroupmessageBean {
            private String apprenticeType;
            private String createtime;
            /**
             * groupUserNum is a String count, so parse it before comparing or summing.
             */
            private String groupUserNum;
            private String headimage;
            private String isvip;
            private String message;
            private String messageCount;
            private String nickname;
            private String read_status;
            /**
             * roomid on group rows, as on chat rows, is stored as given with no format check.
             */
            private String roomid;
            private String type;
            private String userid;

            public String getApprenticeType() {
                return apprenticeType;
            }

            public void setApprenticeType(String apprenticeType) {
                this.apprenticeType = apprenticeType;
            }

            /**
             * createtime is plain text, so ordering rows by time needs the caller to parse it or
             * rely on its format.
             */
            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getGroupUserNum() {
                return groupUserNum;
            }

            public void setGroupUserNum(String groupUserNum) {
                this.groupUserNum = groupUserNum;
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

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(String messageCount) {
                this.messageCount = messageCount;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRead_status() {
                return read_status;
            }

            public void setRead_status(String read_status) {
                this.read_status = read_status;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Has the same three fields as SysmessageBean but is a distinct class, so one cannot stand
         * in for the other without conversion.
         */
        public static class IntmessageBean {
            private String content;
            private String createtime;
            /**
             * messageCount is text here, as in every nested type of this file.
             */
            private String messageCount;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * Returns the stored String unchanged, so an absent count comes back as null, not as
             * "0".
             */
            public String getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(String messageCount) {
                this.messageCount = messageCount;
            }
        }

        /**
         * Mirrors IntmessageBean: content, createtime and messageCount, all Strings that default
         * to null.
         */
        public static class SysmessageBean {
            private String content;
            private String createtime;
            private String messageCount;

            /**
             * content is kept as raw text, and any formatting of it, like parsing createtime, is
             * the caller's job.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(String messageCount) {
                this.messageCount = messageCount;
            }
        }
    }
}
