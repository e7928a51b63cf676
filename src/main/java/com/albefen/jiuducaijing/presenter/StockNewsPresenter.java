/*
 * Pages through stock news with a cursor. Each successful response stores its record value in
 * nextRecord, which is sent with the next request. Passing size "1" first resets the cursor to an
 * empty string. The cursor is shared by all calls on the same presenter instance.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ListDataView;

public class StockNewsPresenter extends BasePresenter<ListDataView> {

    private String nextRecord;

    public StockNewsPresenter(ListDataView view, Context context) {
        super(view, context);
    }

    public void loadStockNews(String id, String size) {
        // Any other size reuses the stored cursor. Before the first success, nextRecord is null
        // unless a "1" call has reset it.
        if ("1".equals(size)) {
            nextRecord = "";
        }
        BaseSubscriber s = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkResult((StockNewsBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                handleResult((StockNewsBean) baseInfo);
            }

            public void handleResult(StockNewsBean bean) {
                StockNewsBean.ResultBean result = bean.getResult();
                // The cursor is updated before the list is shown, so a later call continues from
                // this page.
                nextRecord = result.getRecord();
                view.showListData(result.getList());
            }

            @Override
            public void onError(Throwable e) {
                // The view is detached before the base error handling runs.
                view.detach();
                super.onError(e);
            }

            protected boolean checkResult(StockNewsBean bean) {
                // The empty state is shown on every call, and the base class's decision is then
                // returned.
                view.showListEmpty();
                return super.isIgnoredError(bean);
            }
        };
        ApiClient.getInstance().getStockNews(id, size, nextRecord, addCallback(s));
    }
}
