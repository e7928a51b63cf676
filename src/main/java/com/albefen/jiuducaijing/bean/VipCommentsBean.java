/*
 * A plain data holder for a list of comments. Each ResultBean carries one comment's text, the
 * commenter's head image and nickname, and its time, all as Strings stored as given.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VipCommentsBean extends BaseInfo {
    /**
     * Null until setResult runs. The getter returns this list itself, so edits through it change
     * the bean.
     */
    private List<VipCommentsBean.ResultBean> result;

    public List<VipCommentsBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<VipCommentsBean.ResultBean> result) {
        this.result = result;
    }

    /**
     * A static nested type, separate from the other beans' ResultBean types even where field names
     * match.
     */
    public static class ResultBean {
        private String commentContent;
        private String commentHeadimage;
        private String commentNickname;
        /**
         * Kept as text, so ordering comments by time needs parsing first.
         */
        private String commentTime;

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentHeadimage() {
            return commentHeadimage;
        }

        public void setCommentHeadimage(String commentHeadimage) {
            this.commentHeadimage = commentHeadimage;
        }

        public String getCommentNickname() {
            return commentNickname;
        }

        public void setCommentNickname(String commentNickname) {
            this.commentNickname = commentNickname;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }
    }
}
