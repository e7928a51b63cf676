package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserAnswerDetailView;

/**
 * The asker's view of a question: the teachers' answers page by page, and the split of the reward,
 * either by the amounts the asker entered or evenly.
 */
public class AnswerPresenter4 extends BasePresenter<UserAnswerDetailView> {

    public AnswerPresenter4(UserAnswerDetailView view, Context context) {
        super(view, context);
    }

    /**
     * Page 1 or lower replaces the list; later pages are appended.
     */
    public void loadAnswerDetails(String problemId, final int page) {
        ApiClient.getInstance().getUserAnswerDetails(problemId, page, addCallback(new BaseSubscriber<UserAnswerDetailsBean>() {
            @Override
            public void onSuccess(UserAnswerDetailsBean bean) {
                view.showUserAnswerDetail(bean, page <= 1);
            }

            @Override
            protected boolean isIgnoredError(UserAnswerDetailsBean bean) {
                view.hideUserAnswerDetail();
                return super.isIgnoredError(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideUserAnswerDetail();
            }
        }));
    }

    /**
     * list is the JSON array of {"money","id"} rows. Any failure lets the asker submit again.
     */
    public void replyAnswer(String problemId, String list) {
        ApiClient.getInstance().allotMoney(problemId, list, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                view.hideUserAnswerDetailLoading();
            }

            @Override
            protected boolean isIgnoredError(EmptyBean bean) {
                view.refreshUserAnswerDetail();
                return super.isIgnoredError(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshUserAnswerDetail();
            }
        }));
    }

    /**
     * Splits the reward evenly among the answering teachers.
     */
    public void collectAnswer(String problemId) {
        ApiClient.getInstance().getAverageMoney(problemId, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                view.showUserAnswerDetailEmpty();
            }
        }));
    }
}
