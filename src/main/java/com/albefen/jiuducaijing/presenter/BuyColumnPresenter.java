/*
 * Loads purchased columns for a ListDataView using the given token, and on success passes
 * bean.result to showListData. In isIgnoredError, codes "4000" and "200" show the empty list and
 * count as handled. Any other code detaches the view and defers to BaseSubscriber's default. A
 * transport error only detaches the view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BuyColumnBean;
import com.albefen.jiuducaijing.view.ListDataView;

//已购专栏
public class BuyColumnPresenter extends BasePresenter<ListDataView> {



    public BuyColumnPresenter(ListDataView listDataView, Context context) {
        super(listDataView, context);
    }

    public void loadBuyColumn(String token) {
        ApiClient.getInstance().getBoughtColumns(token, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((BuyColumnBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((BuyColumnBean) data);
            }

            public void handleResult(BuyColumnBean bean) {
                // The list is read from the public result field and passed on as it is.
                view.showListData(bean.result);
            }
            protected boolean checkResult(BuyColumnBean base) {
                boolean isHander = false;
                switch (base.getCode()) {
                    case "4000":
                        view.showListEmpty();
                        isHander = true;
                        break;
                    case "200":
                        view.showListEmpty();
                        isHander = true;
                        break;
                    default:
                        // detach runs before the base decision, so the view is detached whatever
                        // the default returns.
                        view.detach();
                        isHander = super.isIgnoredError(base);
                        break;
                }
                return isHander;
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so detaching is the only reaction to a transport
                // error.
                view.detach();
            }
        }));
    }
}
