/*
 * Sends a follow request for a user through the shared API client and, when BaseSubscriber reports
 * success, gives the decoded result and the caller's action code to the view. Error handling is
 * left to BaseSubscriber, and the subscriber is passed through addCallback before the request is
 * issued.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.EmptyResultView2;

public class ActionPresenter2<T extends BaseInfo> extends GenericRequestPresenter<T, EmptyResultView2> {

    public ActionPresenter2(EmptyResultView2 view, Context context) {
        super(view, context);
    }

    /**
     * The action value is captured as final so the anonymous subscriber can pass it, unchanged, to
     * showEmptyResult. The view therefore receives the same code this method was called with.
     */
    public void performAction(String userId, final int action) {
        BaseSubscriber callback = new BaseSubscriber() {

            @Override
            public void onSuccess(BaseInfo info) {
                // The cast assumes the followUser response is decoded as an EmptyBean; any other
                // type throws ClassCastException here.
                handleResult((EmptyBean) info);
            }

            public void handleResult(EmptyBean bean) {
                view.showEmptyResult(bean, action);
            }
        };
        ApiClient.getInstance().followUser(userId, addCallback(callback));
    }
}
