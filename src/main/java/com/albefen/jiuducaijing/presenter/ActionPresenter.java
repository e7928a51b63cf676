/*
 * Sends two phone-based requests through ApiClient, a message-code request and a password reset,
 * each with an anonymous BaseSubscriber wrapped by addCallback. Each subscriber checks the
 * response code in isIgnoredError and reports to the SimpleActionView: code "200" drives the
 * loading indicator, and any other code goes to onSimpleActionResult. On an error,
 * onSimpleActionResult receives null. Both isIgnoredError overrides return true for every
 * response.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.SimpleActionView;

public class ActionPresenter extends BasePresenter<SimpleActionView> {
    public ActionPresenter(SimpleActionView view, Context context) {
        super(view, context);
    }

    /**
     * Requests a message code for phone with smsType. On "200" the view's showSimpleLoading is
     * called, and otherwise the response is handed to onSimpleActionResult.
     */
    public void performAction(String phone,String smsType) {
        ApiClient.getInstance().getMessageCode(phone, smsType, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkActionCode((EmptyBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleActionResult((EmptyBean) info);
            }

            public void handleActionResult(EmptyBean info) {
                view.showSimpleLoading();

            }

           // Returns true whatever the code, so BaseSubscriber's own isIgnoredError is never
           // reached. A null code fails the equals test because the literal is on the left, so it
           // takes the else branch.
           protected boolean checkActionCode(EmptyBean info) {
                if ("200".equals(info.getCode())) {
                    view.showSimpleLoading();
                } else {
                    view.onSimpleActionResult(info);
                }

                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null marks the error path, so the view's onSimpleActionResult must accept a null
                // argument.
                view.onSimpleActionResult(null);
            }
        }));

    }


    /**
     * Resets the password from phone, newPassword and verifyCode. The code handling matches
     * performAction, except that "200" hides the loading indicator instead of showing it.
     */
    public void performActionWithExtra(String phone, String newPassword,String verifyCode) {
        ApiClient.getInstance().resetPassword(phone,newPassword,verifyCode,addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkActionCode((EmptyBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleActionResult((EmptyBean) info);
            }

            public void handleActionResult(EmptyBean info) {
                view.hideSimpleLoading();

            }

            protected boolean checkActionCode(EmptyBean info) {
                if ("200".equals(info.getCode())) {
                    view.hideSimpleLoading();
                } else {
                    view.onSimpleActionResult(info);
                }

                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onSimpleActionResult(null);
            }
        }));
    }
}
