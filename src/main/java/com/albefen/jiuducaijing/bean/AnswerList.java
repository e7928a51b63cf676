/*
 * One answer: its text and time, and its author's id, type, nickname and head image, all kept as
 * strings. AnswerDetailPage reuses it through its AnswerListBean subclass.
 */
package com.albefen.jiuducaijing.bean;

public class AnswerList {
    /**
     * answerTime is a string; no date format is enforced here.
     */
    private String answerContent;
    private String answerTime;
    private String headImage;
    private String nickName;
    private String userId;
    /**
     * userType is text, so any comparison must be made against strings.
     */
    private String userType;

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
