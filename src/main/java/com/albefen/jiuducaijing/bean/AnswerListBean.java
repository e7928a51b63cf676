package com.albefen.jiuducaijing.Bean;

/** One of my answers: the question it answers, its text and time, and its author. */
public class AnswerListBean {
    private String problem;
    private String content;
    private String create_time;
    private String headimage;
    private String username;

    public String getProblem() {
        return problem;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getUsername() {
        return username;
    }
}
