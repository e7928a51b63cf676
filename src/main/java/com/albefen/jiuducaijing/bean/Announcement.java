package com.albefen.jiuducaijing.Bean;

/** The reply to an announcement change: its code and message, and the saved text in result. */
public class Announcement {
    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
