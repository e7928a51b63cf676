/*
 * Holds a response whose payload is a list of ResultBean entries, each a flat set of six text
 * fields, while code, msg and the two data flags come from BaseInfo. The setters store the given
 * references and the getters return them unchanged, so nothing is copied or checked on the way
 * through.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class AskStarBean extends BaseInfo {

    /**
     * Stays null until setResult is called, so a missing list and an empty list are different
     * states for callers.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Every field is a String, status included, so any numeric or flag meaning has to be parsed by
     * the caller.
     */
    public static class ResultBean {
        private String classifyname;
        private String headimage;
        private String nickname;
        private String roomcode;
        private String signature;
        private String status;

        public String getClassifyname() {
            return classifyname;
        }

        public void setClassifyname(String classifyname) {
            this.classifyname = classifyname;
        }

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

        public String getRoomcode() {
            return roomcode;
        }

        public void setRoomcode(String roomcode) {
            this.roomcode = roomcode;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
