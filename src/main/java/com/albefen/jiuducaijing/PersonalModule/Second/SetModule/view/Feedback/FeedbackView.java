package com.albefen.jiuducaijing.PersonalModule.Second.SetModule.view.Feedback;

/** What FeedbackPresenter tells the feedback screen. */
public interface FeedbackView {
    void loadData();

    void onSubmitResult(String result);

    void onRequestError();
}
