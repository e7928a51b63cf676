/*
 * Loads stock details and records a stock action for a StockDetailView, as a subclass of
 * AccountPresenter2. Both requests register their subscribers through addCallback and forward the
 * result to the view on success. Both also call a loading method of the view on a server error or
 * network failure.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.StockDetailView;

public class StockInfoPresenter extends AccountPresenter2<StockDetailView> {
    public StockInfoPresenter(StockDetailView view, Context context) {
        super(view, context);
    }

    public void loadStockInfo(String stockId, String companyId) {
        ApiClient.getInstance().getStockInfo(stockId, companyId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockInfo((StockInfo) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockInfoResult((StockInfo) data);
            }

            public void onStockInfoResult(StockInfo data) {
                view.onStockInfo(data.result);
            }

            // Whatever the code, this calls showStockLoading and returns false.
            protected boolean checkStockInfo(StockInfo stockInfo) {
                view.showStockLoading();
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the view only gets showStockLoading.
                view.showStockLoading();
            }
        }));
    }

    /**
     * action is sent as its decimal string, so 2 becomes "2".
     */
    public void loadStockRemark(String stockId, final int action) {
        ApiClient.getInstance().insertEyes(stockId, action + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockRemark((StringBean) data);
            }

            public void onStockRemark(StringBean data) {
                view.showStockError(data.getResult());
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockRemark((StringBean) data);
            }

            protected boolean checkStockRemark(StringBean data) {
                boolean result = false;
                // Putting the constant first lets equals accept a null code. "200" passes the
                // result string to showStockError, just as success does, and returns true. Any
                // other code hides the loading view and returns the inherited result.
                if ("200".equals(data.getCode())) {
                    view.showStockError(data.getResult());
                    result = true;
                } else {
                    view.hideStockLoading();
                    result = super.isIgnoredError(data);
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                view.hideStockLoading();
                super.onError(e);
            }
        }));
    }
}
