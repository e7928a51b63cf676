/*
 * Loads two lists, from getMyQuestions and from getMyAnswers, into a ScrollTopView, and sends a
 * deleteMyAnswer request that scrolls the view to the top. Both list subscribers follow one
 * pattern: isIgnoredError shows the empty list for codes "4000" and "200", onSuccess passes
 * getResult to showListData, and onError detaches the view. The delete request's subscriber is
 * given to ApiClient directly, not through addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AnswerBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ScrollTopView;

public class AnswerPresenter extends BasePresenter<ScrollTopView> {
    public AnswerPresenter(ScrollTopView view, Context context) {
        super(view, context);
    }

    /**
     * int_position is the first argument to getMyQuestions, followed by the fixed string "0".
     */
    public void likeAnswer(final int int_position) {

        ApiClient.getInstance().getMyQuestions(int_position, "0", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkLikeCode((AnswerBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleLikeResult((AnswerBean) info);
            }

            // getResult is passed on unchanged, with no first-page flag of the kind FansPresenter
            // sends.
            public void handleLikeResult(AnswerBean info) {
                view.showListData(info.getResult());
            }

            // Errors detach the view, and the base onError is not called.
            @Override
            public void onError(Throwable e) {
                view.detach();
            }

            // Codes "4000" and "200" show the empty list and return true, and any other code returns
            // false. code must not be null, since equals is called on it.
            protected boolean checkLikeCode(AnswerBean info) {
                String code = info.getCode();
                boolean handled = false;
                if (code.equals("4000")) {
                    view.showListEmpty();
                    handled = true;
                } else if (code.equals("200")) {
                    view.showListEmpty();
                    handled = true;
                }  
                return handled;
            }
        }));
    }

    /**
     * Same flow as likeAnswer against getMyAnswers, with the fixed "1" first, int_position second
     * and "0" third.
     */
    public void dislikeAnswer(final int int_position) {
        ApiClient.getInstance().getMyAnswers("1", int_position, "0", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkDislikeCode((AnswerBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleDislikeResult((AnswerBean) info);

            }

            public void handleDislikeResult(AnswerBean info) {
                view.showListData(info.getResult());
            }

            @Override
            public void onError(Throwable e) {
                // As in likeAnswer, only the view is detached and super.onError is skipped.
                view.detach();
            }

            // Uses the same code table as checkLikeCode, so a response is treated identically
            // whichever list was requested.
            protected boolean checkDislikeCode(AnswerBean info) {
                String code = info.getCode();
                boolean handled = false;
                if (code.equals("4000")) {
                    view.showListEmpty();
                    handled = true;
                } else if (code.equals("200")) {
                    view.showListEmpty();
                    handled = true;
                }  
                return handled;
            }
        }));

    }

    /**
     * Sends questionId to deleteMyAnswer. Unlike every other request in this class, the subscriber
     * is not registered through addCallback.
     */
    public void loadAnswerText(String questionId) {

        ApiClient.getInstance().deleteMyAnswer(questionId, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkAnswerTextCode((StringBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleAnswerText((StringBean) info);
            }

            public void handleAnswerText(StringBean info) {
                view.scrollToTop();



            }

            // On "200" scrolls to the top and returns true. Any other code defers to
            // BaseSubscriber's own isIgnoredError and returns its answer. A null code throws,
            // since equals is called on it.
            protected boolean checkAnswerTextCode(StringBean info) {
                boolean handled = false;
                if (info.getCode().equals("200")) {
                    view.scrollToTop();
                    handled = true;
                } else {
                    handled = super.isIgnoredError(info);
                }
                return handled;
            }
        });
    }


}
