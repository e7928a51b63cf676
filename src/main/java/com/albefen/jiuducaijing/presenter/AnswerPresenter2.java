/*
 * Sends answer submissions and follow requests through ApiClient and reports the outcomes to an
 * AnswerView. Each method builds an anonymous BaseSubscriber. Its isIgnoredError override checks
 * the response code first and calls the view itself for the codes it recognises, and onSuccess
 * forwards the bean. submitAnswer hands its subscriber straight to ApiClient, while followAnswer
 * wraps it with addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AnswerItemBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.view.AnswerView;

import java.util.Map;

public class AnswerPresenter2 extends BasePresenter<AnswerView> {

    public AnswerPresenter2(AnswerView view, Context context) {
        super(view, context);
    }

    /**
     * The keyStr map is forwarded unchanged to getProblems as the request parameters.
     */
    public void submitAnswer(Map<String,String> keyStr){
        BaseSubscriber subscriber = new BaseSubscriber<AnswerItemBean>() {

            @Override
            protected boolean isIgnoredError(AnswerItemBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(AnswerItemBean data) {
                display(data);
            }

            public void display(AnswerItemBean bean) {
                view.showAnswerList(bean.getCode(), bean.getResult());
            }

            // A response with code "200" calls showAnswerError("4000") and returns true. A
            // response with code "4000" passes its own code, so both cases show "4000". Any other
            // code returns false without touching the view.
            protected boolean checkResult(AnswerItemBean bean) {
                        if ("200".equals(bean.getCode())) {
                            view.showAnswerError("4000");
                            return true;
                        } else if ("4000".equals(bean.getCode())) {
                            view.showAnswerError(bean.getCode());
                            return true;
                        }
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // This matches the exception by its simple class name rather than by type. A class
                // named JsonSyntaxException from any package maps to "4000", and every other
                // failure maps to "error". Unlike followAnswer, it does not call the base onError.
                if ("JsonSyntaxException".equals(e.getClass().getSimpleName()))
                    view.showAnswerError("4000");
                else
                    view.showAnswerError("error");
            }

        };
        ApiClient.getInstance().getProblems(keyStr, subscriber);
    }

    /**
     * position is final so the callbacks can tell the view which row a result belongs to.
     */
    public void followAnswer(String reParent,String typePut, final int position){
        BaseSubscriber subscriber = new BaseSubscriber<EmptyBean>() {

            @Override
            protected boolean isIgnoredError(EmptyBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(EmptyBean data) {
                display(data);
            }

            public void display(EmptyBean bean) {
                LogUtils.logVerbose("HYRecommendAnswerFragmengt", "attention = 200");
            }
            // Codes "-301", "301" and "4000" all call showAnswerResult with the bean and row, then
            // return true. Any other code returns false.
            protected boolean checkResult(EmptyBean bean) {
                String returnCode = bean.getCode();
                if ("-301".equals(returnCode) || "301".equals(returnCode)) {
                    view.showAnswerResult(bean,position);
                    return true;
                } else if ("4000".equals(returnCode)) {
                    view.showAnswerResult(bean,position);
                    return true;
                }
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then showAnswerCount receives "error" for the same
                // row.
                super.onError(e);
                view.showAnswerCount("error",position);
            }

        };
        ApiClient.getInstance().focusProblem(reParent, typePut, addCallback(subscriber));

    }

}
