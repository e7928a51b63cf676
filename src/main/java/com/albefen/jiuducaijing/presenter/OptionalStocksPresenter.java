/*
 * Lists the optional stocks of the person returned by UserInfo.getPerson and deletes single
 * stocks, reporting to a QuotesOptionalView2. loadOptionalStocks returns its subscriber to the
 * caller. updateStock echoes back a count that the caller supplies.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.QuotesOptionalView2;

public class OptionalStocksPresenter extends BasePresenter<QuotesOptionalView2> {

    public OptionalStocksPresenter(QuotesOptionalView2 stockView, Context context) {
        super(stockView, context);
    }

    /**
     * The subscriber is returned even when getPerson yields null and no request is made. In that
     * case the caller holds a subscriber that never receives a response.
     */
    public BaseSubscriber loadOptionalStocks(){
        BaseSubscriber subscriber = new BaseSubscriber<QuotesOptionalBean>() {

            @Override
            public void onSuccess(QuotesOptionalBean optionalStockList) {
                display(optionalStockList);
            }

            public void display(QuotesOptionalBean optionalStockList) {
                view.showOptional(optionalStockList);
            }

            @Override
            protected boolean isIgnoredError(QuotesOptionalBean t) {
                return checkEmpty(t);
            }

            // showOptionalEmpty runs for every response passed to isIgnoredError, before the base
            // class's answer is returned.
            protected boolean checkEmpty(QuotesOptionalBean optionalStockList) {
                view.showOptionalEmpty();
                return super.isIgnoredError(optionalStockList);
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden before the base onError runs.
                view.hideOptionalLoading();
                super.onError(e);
            }
        };
        PersonalDB person = UserInfo.getPerson();
        if (person != null) {
            ApiClient.getInstance().listOptionalStocks(person.getUserid(), addCallback(subscriber));
        }
        return subscriber;
    }

    /**
     * count is not computed here. The caller's value is passed to showOptionalCount on both the
     * "200" path and onSuccess.
     */
    public void updateStock(String stockId, final int count){
        BaseSubscriber subscriber = new BaseSubscriber<BaseInfo>() {

            @Override
            public void onSuccess(BaseInfo info) {
                view.showOptionalCount(count);
            }

            @Override
            protected boolean isIgnoredError(BaseInfo t) {
                if ("200".equals(t.getCode())) {
                    view.showOptionalCount(count);
                    return true;
                }
                return super.isIgnoredError(t);
            }
        };
        ApiClient.getInstance().deleteOptionalStocks(stockId, addCallback(subscriber));
    }

}
