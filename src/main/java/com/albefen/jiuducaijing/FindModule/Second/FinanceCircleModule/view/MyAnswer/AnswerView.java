package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer;

import com.albefen.jiuducaijing.Bean.AnswerItem;

import java.util.ArrayList;

/** What AnswerPresenter tells a Q&A list tab of the finance circle. */
public interface AnswerView {
    void showAnswers(String status, ArrayList<AnswerItem> answerItems);

    void appendAnswers(ArrayList<AnswerItem> answerItems);

    void showEmpty();

    void showRequestFailed();

    void showMessage(String message);

    void showErrorMessage(String errorMsg);

    void markLoadFailed();

    void requestAccessToken();
}
