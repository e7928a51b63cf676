/*
 * Loads one page of question answers for a user into a QuestionAnswersView through
 * getQuestionAnswerList, passing page as an int. onSuccess passes true as the second argument of
 * onQuestionAnswers for page 1 or lower and false for later pages.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.QuestionAnswersView;

public class QuestionAnswersPresenter extends BasePresenter<QuestionAnswersView> {
    public QuestionAnswersPresenter(QuestionAnswersView view, Context context) {
        super(view, context);
    }

    public void loadQuestionAnswers(String userId, final int page) {
        ApiClient.getInstance().getQuestionAnswerList(userId, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkQuestionCode((QuesAnswersListBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleQuestionAnswers((QuesAnswersListBean) info);
            }

            public void handleQuestionAnswers(QuesAnswersListBean info) {
                if (page > 1) {
                    view.onQuestionAnswers(info.getResult(), false);
                } else {
                    view.onQuestionAnswers(info.getResult(), true);
                }
            }

            // Page 1 shows loading and returns BaseSubscriber's own isIgnoredError. Any other page
            // hides loading and returns false; page 3, for example, returns false for every code.
            protected boolean checkQuestionCode(QuesAnswersListBean info) {
                boolean handled = false;
                if (page == 1) {
                    view.showQuestionLoading();
                    handled = super.isIgnoredError(info);
                } else {
                    view.hideQuestionLoading();
                }
                return handled;
            }
        }));
    }

}
