/*
 * Loads the Shanghai–Shenzhen index info and a page of hot stocks into a HotStockView. Both
 * subscribers follow the same pattern. A "200" code checked in isIgnoredError shows the data and
 * returns true, while any other code hides the hot stocks and defers to the base class. Both
 * requests go through addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.HotStockListBean;
import com.albefen.jiuducaijing.bean.HushenIndexInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HotStockView;

public class HushenIndexPresenter extends BasePresenter<HotStockView> {

    public HushenIndexPresenter(HotStockView view, Context context) {
        super(view, context);
    }

    public void loadHushenIndex(){
        BaseSubscriber subscriber = new BaseSubscriber<HushenIndexInfo>() {

            @Override
            protected boolean isIgnoredError(HushenIndexInfo t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(HushenIndexInfo data) {
                display(data);
            }

            public void display(HushenIndexInfo info) {
                view.showIndexInfo(info);
            }

            // A non-200 index response calls hideHotStocks, not an index-specific hide. So a
            // failed index load clears the hot stock area too.
            protected boolean checkResult(HushenIndexInfo info) {
                if ("200".equals(info.getCode())) {
                    view.showIndexInfo(info);
                    return true;
                } else {
                    view.hideHotStocks();
                }
                return super.isIgnoredError(info);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handler runs before hiding. The same order is used in loadHotStocks.
                view.hideHotStocks();
            }
        };
        ApiClient.getInstance().getHuShenIndexInfo(addCallback(subscriber));
    }

    public void loadHotStocks(final int pageCount){
        BaseSubscriber subscriber = new BaseSubscriber<HotStockListBean>() {

            @Override
            protected boolean isIgnoredError(HotStockListBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(HotStockListBean data) {
                display(data);
            }

            public void display(HotStockListBean hotStocks) {
                view.showHotStocks(hotStocks);
            }

            protected boolean checkResult(HotStockListBean t) {
                if ("200".equals(t.getCode())) {
                    view.showHotStocks(t);
                    return true;
                }else{
                    view.hideHotStocks();
                }
                return super.isIgnoredError(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideHotStocks();
            }

        };
        // The page count is concatenated into a string, so 2 becomes "2", sent after the fixed
        // "3".
        ApiClient.getInstance().getHotStockList("3",""+pageCount, addCallback(subscriber));
    }
}
