/*
 * Runs a stock search for a name and type and feeds the response to the result view, passing
 * isRefresh to it unchanged. searchQuotes creates the subscriber, hands it through addCallback to
 * the request, and returns that same subscriber to the caller.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.QuotesSearchResultView;

public class QuotesSearchPresenter2 extends BasePresenter<QuotesSearchResultView> {

    public QuotesSearchPresenter2(QuotesSearchResultView view, Context context) {
        super(view, context);
    }

    public rx.Subscriber<QuotesSearchBean> searchQuotes(String name, String type, boolean isRefresh) {
        BaseSubscriber<QuotesSearchBean> result = new BaseSubscriber<QuotesSearchBean>() {
            @Override
            public void onSuccess(QuotesSearchBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(QuotesSearchBean data) {
                view.showResultList(data, isRefresh);
            }

            @Override
            protected boolean isIgnoredError(QuotesSearchBean data) {
                return handleIgnoredError(data);
            }

            // A response routed to the ignored-error path is still shown as results when its code
            // is "200". Any other code falls back to the default ignored-error decision.
            protected boolean handleIgnoredError(QuotesSearchBean data) {
                if ("200".equals(data.getCode())) {
                    view.showResultList(data, isRefresh);

                    return true;
                }
                return super.isIgnoredError(data);
            }

            @Override
            public void onError(Throwable e) {
                // The default error handling runs first, and then the result list is hidden.
                super.onError(e);

                view.hideResultList();
            }
        };
        ApiClient.getInstance().searchOptionalStock(name, type, addCallback(result));
        return result;
    }
}
