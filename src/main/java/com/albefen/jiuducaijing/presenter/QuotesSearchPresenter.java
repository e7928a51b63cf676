/*
 * Searches stocks, adds a stock, and sends a fixed delete request, reporting each result to a
 * StockSearchView. In every subscriber, a "200" code checked in isIgnoredError calls the same view
 * method as onSuccess and returns true, while other codes go to the base class. searchQuotes
 * returns its subscriber to the caller.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.StockSearchView;

public class QuotesSearchPresenter extends BasePresenter<StockSearchView> {

    public QuotesSearchPresenter(StockSearchView view, Context context) {
        super(view, context);
    }

    public final int pageIndex=1;

    /**
     * 搜索股票
     */
    public rx.Subscriber<QuotesSearchBean> searchQuotes(String stockStr, String watType, final boolean isClear){

        // The subscriber is returned as an rx.Subscriber so the caller can keep it, for example to
        // unsubscribe an earlier search. isClear is passed through to showSearchResult on both
        // paths.
        BaseSubscriber subscriber = new BaseSubscriber<QuotesSearchBean>() {

            @Override
            protected boolean isIgnoredError(QuotesSearchBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(QuotesSearchBean data) {
                display(data);
            }

            public void display(QuotesSearchBean searchBean) {
                view.showSearchResult(searchBean,isClear);
            }

            protected boolean checkResult(QuotesSearchBean searchBean) {
                if ("200".equals(searchBean.getCode())) {
                    view.showSearchResult(searchBean,isClear);
                    return true;
                }
                return super.isIgnoredError(searchBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base handler runs, a failure reports showSearchCount(1).
                view.showSearchCount(1);
            }

        };
        ApiClient.getInstance().searchOptionalStock(stockStr, watType, addCallback(subscriber));
        return subscriber;
    }

    /**
     * watType is sent to addNewStock, and the result goes to showSearchItem.
     */
    public void loadStockInfo(String watType){
        BaseSubscriber subscriber = new BaseSubscriber<BaseInfo>() {

            @Override
            public void onSuccess(BaseInfo data) {
                view.showSearchItem(data);
            }

            @Override
            protected boolean isIgnoredError(BaseInfo t) {
                if ("200".equals(t.getCode())) {
                    view.showSearchItem(t);
                    return true;
                }
                return super.isIgnoredError(t);
            }

        };
        ApiClient.getInstance().addNewStock(watType, addCallback(subscriber));

    }

    /**
     * Sends a fixed "8" to deleteStockOptional without addCallback. Both the "200" path and
     * onSuccess call hideSearch.
     */
    public void loadMarketStatus(){
        BaseSubscriber subscriber = new BaseSubscriber<BaseInfo>() {

            @Override
            public void onSuccess(BaseInfo data) {
                view.hideSearch();
            }

            @Override
            protected boolean isIgnoredError(BaseInfo t) {
                if ("200".equals(t.getCode())) {
                    view.hideSearch();
                    return true;
                }
                return super.isIgnoredError(t);
            }

        };
        ApiClient.getInstance().deleteStockOptional("8", subscriber);

    }

}
