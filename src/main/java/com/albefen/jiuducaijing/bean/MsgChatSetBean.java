/*
 * Wraps a single result object holding a chat-online flag and a reply text, on top of the BaseInfo
 * fields.
 */
package com.albefen.jiuducaijing.bean;

public class MsgChatSetBean extends BaseInfo {
    private MsgChatSetBean.ResultBean result;

    public MsgChatSetBean.ResultBean getResult() {
        return result;
    }

    public void setResult(MsgChatSetBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive boolean, so it reads false whenever it was never set, and that cannot be
         * told apart from an explicit false.
         */
        private boolean chatOnline;
        private String replyContent;

        public boolean isChatOnline() {
            return chatOnline;
        }

        public void setChatOnline(boolean chatOnline) {
            this.chatOnline = chatOnline;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }
    }
}
