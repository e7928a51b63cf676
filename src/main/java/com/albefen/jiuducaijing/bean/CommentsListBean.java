/*
 * Holds one comment-list response: the inherited BaseInfo part plus an ArrayList of ResultBean
 * rows, each a flat set of String fields with a getter and setter apiece. Nothing here parses,
 * checks or converts; counts, flags and times all stay as whatever text was stored.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

public class CommentsListBean extends BaseInfo {
    /**
     * Null until setResult is called; the getter hands back this same list, so changes made
     * through it show in the bean.
     */
    private ArrayList<CommentsListBean.ResultBean> result;

    public ArrayList<CommentsListBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<CommentsListBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer CommentsListBean; CommentItem subclasses
     * it without adding members.
     */
    public static class ResultBean {
        private String agreenNum;
        private String commentId;
        private String commenttime;
        private String content;
        private String headimage;
        private String isLike;
        private String nickname;

        public String getAgreenNum() {
            return agreenNum;
        }

        public void setAgreenNum(String agreenNum) {
            this.agreenNum = agreenNum;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
