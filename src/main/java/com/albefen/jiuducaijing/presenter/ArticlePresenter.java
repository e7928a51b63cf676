/*
 * Sends three account requests through the ApiClient singleton and routes each outcome to a
 * UserActionView. Each request builds an anonymous BaseSubscriber whose onSuccess, isIgnoredError
 * and onError pick the view callback. In the first two requests, a "200" code seen in
 * isIgnoredError takes the same path as onSuccess. firstType and secondType tag showResult calls
 * so the view can tell which of those two requests reported the result. The logout request reports
 * only through showUpdated and hideLoading.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserActionView;

public class ArticlePresenter extends BasePresenter<UserActionView> {

    /**
     * Passed as the first argument of showResult by loadTypeOne; secondType plays the same role
     * for loadTypeTwo.
     */
    public final int firstType = 1;
    public final int secondType = 2;

    public ArticlePresenter(UserActionView view, Context context) {
        super(view, context);
    }


    public void loadTypeOne(String pwd, String type) {
        // The subscriber is passed to getMessageCode directly, while fetchInfo wraps its
        // subscriber with addCallback.
        ApiClient.getInstance().getMessageCode(pwd, type, new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                view.showDeleted(emptyBean);
            }

            @Override
            protected boolean isIgnoredError(EmptyBean emptyBean) {
                // A "200" code is shown exactly as onSuccess shows it; any other code goes to
                // showResult with firstType and the bean. True is returned in both cases, without
                // consulting super.isIgnoredError.
                if ("200".equals(emptyBean.getCode())) {
                    view.showDeleted(emptyBean);
                } else {
                    view.showResult(firstType, emptyBean);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handling, showResult receives firstType with a null bean, so the
                // view's showResult must accept null for a failed call.
                view.showResult(firstType, null);
            }
        });
    }

    public void loadTypeTwo(String password, String type) {
        ApiClient.getInstance().modifyPasswordV2(password, type, new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean basicReturnObject) {
                view.showEmpty(basicReturnObject);
            }

            @Override
            protected boolean isIgnoredError(EmptyBean emptyBean) {
                if ("200".equals(emptyBean.getCode())) {
                    view.showEmpty(emptyBean);
                } else {
                    // Same split as in loadTypeOne, but tagged with secondType so the view can
                    // tell the two requests apart.
                    view.showResult(secondType, emptyBean);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showResult(secondType, null);
            }
        });
    }


    /**
     * 登出
     */
    public void fetchInfo() {
        ApiClient.getInstance().logout(addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                view.showUpdated(emptyBean);
            }

            @Override
            protected boolean isIgnoredError(EmptyBean emptyBean) {
                // Only a "200" code yields true without asking the base class; for any other code
                // loading is hidden first and the base decision is returned.
                boolean result = false;
                String code = emptyBean.getCode();
                if (code.equals("200")) {
                    view.showUpdated(emptyBean);
                    result = true;
                } else {
                    view.hideLoading();
                    result = super.isIgnoredError(emptyBean);
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the two requests above, a failed logout reports no result to the view; it
                // only hides loading before the base error handling.
                view.hideLoading();
                super.onError(e);
            }
        }));
    }


}
