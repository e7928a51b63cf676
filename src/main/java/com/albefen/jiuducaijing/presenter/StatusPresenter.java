/*
 * Calls ApiClient.logout on behalf of an EmptyStateView and reports the outcome through
 * onEmptyStateResult or hideEmptyState. A "200" response is delivered from inside the
 * isIgnoredError override. Any other code hides the empty state before BaseSubscriber's default
 * check runs, and request errors hide it too.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.EmptyStateView;

public class StatusPresenter extends BasePresenter<EmptyStateView> {

    public StatusPresenter(EmptyStateView view, Context context) {
        super(view, context);
    }

    public void checkStatus() {
        ApiClient.getInstance().logout(
            addCallback(new BaseSubscriber<EmptyBean>() {
                @Override
                protected boolean isIgnoredError(EmptyBean baseInfo) {
                    return checkStatusCode(baseInfo);
                }

                @Override
                public void onSuccess(EmptyBean empty) {
                    handleStatus(empty);
                }

                public void handleStatus(EmptyBean empty) {
                    view.onEmptyStateResult(empty);
                }

                protected boolean checkStatusCode(EmptyBean empty) {
                    boolean isError = false;
                    // Returning true right after delivering a "200" response means
                    // super.isIgnoredError is never called for that code.
                    if (empty.getCode().equals("200")) {
                        view.onEmptyStateResult(empty);
                        isError = true;
                        return isError;
                    }

                    view.hideEmptyState();
                    return super.isIgnoredError(empty);
                }

                @Override
                public void onError(Throwable error) {
                    // The view is hidden before the base class's onError runs.
                    view.hideEmptyState();
                    super.onError(error);
                }
            }));
    }


}
