/*
 * Requests index lists through getHuShenIndexList in two modes and renders them on a QuotesHsView.
 * loadQuotes asks for a fixed 20 rows with data type 1 and shows the whole state together with a
 * refresh flag. loadQuotesByCount asks for count rows with data type 2, tags the result with type
 * and count, and returns its subscriber. In both modes, a "200" code reaching isIgnoredError is
 * rendered like a success and marked ignored, while other codes are left to the base
 * isIgnoredError.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesHsBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.QuotesHsView;

public class QuotesPresenter extends BasePresenter<QuotesHsView> {
    public QuotesPresenter(QuotesHsView quotesHsView, Context context) {
        super(quotesHsView, context);
    }

    public void loadQuotes(final String showCode, final String heatType, final String exchange, final boolean isRefresh) {
        // dataType is turned into text by concatenation, so the request sends "1" alongside the
        // literal row count "20".
        int dataType = 1;
        ApiClient.getInstance().getHuShenIndexList(showCode, heatType, exchange, "20", dataType + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                QuotesHsBean quotesHsBean = (QuotesHsBean) baseInfo;
                return handleQuotesCode(quotesHsBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                QuotesHsBean quotesHsBean = (QuotesHsBean) baseInfo;
                handleQuotes(quotesHsBean);
            }


            public void handleQuotes(QuotesHsBean quotesHsBean) {
                view.showQuotesHsState(quotesHsBean, isRefresh);
            }


            protected boolean handleQuotesCode(QuotesHsBean quotesHsBean) {
                boolean result = false;
                if ("200".equals(quotesHsBean.getCode())) {
                    view.showQuotesHsState(quotesHsBean, isRefresh);
                    result = true;
                } else {
                    // Non-200 codes take BaseSubscriber's own decision instead of a fixed value.
                    result = super.isIgnoredError(quotesHsBean);
                }
                return result;
            }

            @Override
            public void onError(Throwable throwable) {
                // The empty state is shown after base error handling has run.
                super.onError(throwable);
                view.showEmpty();
            }
        }));
    }

    /**
     * Only type and count are used inside the subscriber; showCode and heatType just go to the
     * request.
     */
    public BaseSubscriber loadQuotesByCount(String showCode, final String heatType, final String type, final int count) {
        BaseSubscriber baseSubscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                QuotesHsBean quotesHsBean = (QuotesHsBean) baseInfo;
                return handleQuotesByCountCode(quotesHsBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                QuotesHsBean quotesHsBean = (QuotesHsBean) baseInfo;
                handleQuotesByCount(quotesHsBean);
            }


            public void handleQuotesByCount(QuotesHsBean quotesHsBest) {
                view.showQuotesHs(quotesHsBest, type, count);
            }


            protected boolean handleQuotesByCountCode(QuotesHsBean quotesHsBest) {
                boolean result = false;
                if ("200".equals(quotesHsBest.getCode())) {
                    view.showQuotesHs(quotesHsBest, type, count);
                    result = true;
                } else {
                    // As in loadQuotes, any code other than "200" is decided by the base
                    // isIgnoredError.
                    result = super.isIgnoredError(quotesHsBest);
                }
                return result;

            }

            @Override
            public void onError(Throwable throwable) {
                // Only base handling runs; the view is not told about a thrown error here.
                super.onError(throwable);

            }
        };
        // type fills the position that loadQuotes uses for exchange. count is sent as text, so 30
        // becomes "30", and the data type is "2".
        ApiClient.getInstance().getHuShenIndexList(showCode, heatType, type, count + "", "2", addCallback(baseSubscriber));
        return baseSubscriber;
    }
}
