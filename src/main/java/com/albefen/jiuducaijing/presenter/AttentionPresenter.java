/*
 * Both subscribers handle a "200" code inside isIgnoredError the same way onSuccess does: they
 * call the view and return true. Every other code is left to the base class.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.BaseInfoView2;

/**
 * Presenter for adding a stock to, or removing it from, the optional list. Results go to a
 * BaseInfoView2.
 */
public class AttentionPresenter extends BasePresenter<BaseInfoView2> {

    /**
     * The view passed here receives the add result through showBaseInfo and the remove result
     * through updateBaseInfo.
     */
    public AttentionPresenter(BaseInfoView2 view, Context context) {
        super(view, context);
    }

    public void addAttention(String stockId){
        BaseSubscriber subscriber = new BaseSubscriber<BaseInfo>() {

            @Override
            public void onSuccess(BaseInfo info) {
                view.showBaseInfo(info);
            }

            @Override
            protected boolean isIgnoredError(BaseInfo t) {
                if ("200".equals(t.getCode())) {
                    view.showBaseInfo(t);
                    return true;
                }
                return super.isIgnoredError(t);
            }

            @Override
            public void onError(Throwable e) {
                // This only delegates to the base class, so it behaves as if onError were not
                // overridden.
                super.onError(e);
            }
        };
        ApiClient.getInstance().updateOptionalStocks(stockId, addCallback(subscriber));
    }

    public void cancelAttention(String stockId){
        BaseSubscriber subscriber = new BaseSubscriber<BaseInfo>() {

            @Override
            public void onSuccess(BaseInfo info) {
                view.updateBaseInfo(info);
            }

            @Override
            protected boolean isIgnoredError(BaseInfo t) {
                // This mirrors addAttention, but the "200" path and onSuccess both call
                // updateBaseInfo, and there is no onError override.
                if ("200".equals(t.getCode())) {
                    view.updateBaseInfo(t);
                    return true;
                }
                return super.isIgnoredError(t);
            }

        };
        ApiClient.getInstance().deleteOptionalStocks(stockId, addCallback(subscriber));
    }

}
