/*
 * Mutable holder for a nickname, avatar, content text and gift id, all Strings. There is no
 * constructor, so every field is null until its setter runs.
 */
package com.albefen.jiuducaijing.event.bean;

public class ProfileBean {
    private String nickname;
    private String avatar;
    private String content;
    /**
     * Kept as a String here, while RecordBean stores its gift id as an int.
     */
    private String giftId;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
