/*
 * Response holding a list of notices, each with content, msgTime, msgType, sourceId and title as
 * text.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class SystemInformInfo extends BaseInfo {
    /**
     * Named resultList, not result as in the other response beans, so code written against
     * getResult() there does not apply here unchanged. It is null when absent, and the getter
     * returns the stored list itself.
     */
    private List<SystemInformInfo.ResultBean> resultList;

    public List<SystemInformInfo.ResultBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SystemInformInfo.ResultBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultBean {
        private String content;
        private String msgTime;
        /**
         * msgType and sourceId are text; compare msgType with equals, and treat a null sourceId as
         * its own case.
         */
        private String msgType;
        private String sourceId;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
