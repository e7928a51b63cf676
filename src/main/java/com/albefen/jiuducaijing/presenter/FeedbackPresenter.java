/*
 * Sends two strings through ApiClient.changePassword and reports the outcome to a ReplyView:
 * showEmptyView on success, showEmpty with the response bean from isIgnoredError, and hideLoading
 * on error.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ReplyView;

public class FeedbackPresenter extends BasePresenter<ReplyView> {


    public FeedbackPresenter(ReplyView view, Context context) {
        super(view, context);
    }

    public void submitFeedback(String problems, String messageId) {

        ApiClient.getInstance().changePassword(problems, messageId, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                view.showEmptyView();
            }

            @Override
            protected boolean isIgnoredError(EmptyBean emptyBean) {
                // Returns true for every response that reaches here, without consulting the base
                // class.
                view.showEmpty(emptyBean);
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // onError skips super.onError, so only hideLoading runs.
                view.hideLoading();
            }
        }));
    }
}
