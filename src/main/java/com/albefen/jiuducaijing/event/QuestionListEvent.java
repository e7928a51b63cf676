package com.albefen.jiuducaijing.event;

import com.albefen.jiuducaijing.Bean.QuestionListBean;

import java.util.ArrayList;

/** Posted by QuestionPresenter with the loaded list of my questions. */
public class QuestionListEvent {
    private final ArrayList<QuestionListBean> questions;

    public QuestionListEvent(ArrayList<QuestionListBean> questions) {
        this.questions = questions;
    }

    public ArrayList<QuestionListBean> getQuestions() {
        return questions;
    }
}
