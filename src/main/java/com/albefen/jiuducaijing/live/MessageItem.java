/*
 * Holds one chat line as nine values fixed by its constructor. Only the text, speaker and
 * addressee have getters, and these are what MessageAdapter displays.
 */
package com.albefen.jiuducaijing.Live;

/** One chat line of a live room. */
public class MessageItem {
    private final int msgType;
    private final long time;
    private final String message;
    private final boolean comMeg;
    private final int isNew;
    private final int voiceTime;
    private final String nickname;
    private final String gradeid;
    private final String toNickname;

    /**
     * The arguments follow the field order. toNickname may be null, in which case the adapter
     * shows the speaker alone.
     */
    public MessageItem(int msgType, long time, String message, boolean comMeg, int isNew, int voiceTime,
                       String nickname, String gradeid, String toNickname) {
        this.msgType = msgType;
        this.time = time;
        this.message = message;
        this.comMeg = comMeg;
        this.isNew = isNew;
        this.voiceTime = voiceTime;
        this.nickname = nickname;
        this.gradeid = gradeid;
        this.toNickname = toNickname;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    /** The nickname this line answers, or null. */
    public String getToNickname() {
        return toNickname;
    }
}
