package com.albefen.jiuducaijing.event;

import com.albefen.jiuducaijing.Bean.AnswerListBean;

import java.util.ArrayList;

/** Posted by AnswerPresenter with the loaded list of my answers. */
public class AnswerListEvent {
    private final ArrayList<AnswerListBean> answers;

    public AnswerListEvent(ArrayList<AnswerListBean> answers) {
        this.answers = answers;
    }

    public ArrayList<AnswerListBean> getAnswers() {
        return answers;
    }
}
