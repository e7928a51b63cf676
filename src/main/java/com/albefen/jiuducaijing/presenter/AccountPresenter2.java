/*
 * Adds a stock code through addNewStock or deletes one through deleteSelfStock, and reports the
 * outcome to a BaseInfoView. Each call builds an anonymous BaseSubscriber, passes it through
 * addCallback and hands it to ApiClient. The subscriber's onSuccess, isIgnoredError and onError
 * overrides then decide which view method runs.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.BaseInfoView;

public class AccountPresenter2<T extends BaseInfoView> extends BasePresenter<T> {
    public AccountPresenter2(T baseInfoView, Context context) {
        super(baseInfoView, context);
    }

    /**
     * Only code "200" counts as an add on the isIgnoredError path. Every other code puts the
     * button back, and a thrown error does the same.
     */
    public void addOptional(String stockNo) {
        ApiClient.getInstance().addNewStock(stockNo, addCallback(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo stockCodeBean) {
                view.onOptionalAdded();
            }


            // Returns true for every response that reaches this check, after choosing one of two
            // view calls by its code.
            @Override
            protected boolean isIgnoredError(BaseInfo stockCodeBean) {
                if(stockCodeBean.getCode().equals("200"))
                    view.onOptionalAdded();
                else
                    view.resetAddOptionalButton();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // The button is reset before the base error handling runs, so it is usable again
                // whatever that handling does.
                view.resetAddOptionalButton();
                super.onError(e);
            }
        }));
    }

    /**
     * Reports through onBaseInfo on success, but on a thrown error it resets the same add button
     * that addOptional uses.
     */
    public void removeOptional(String stockNo) {
        ApiClient.getInstance().deleteSelfStock(stockNo, addCallback(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo stockCodeBean) {
                view.onBaseInfo(stockCodeBean);
            }


            @Override
            protected boolean isIgnoredError(BaseInfo stockCodeBean) {
                // With the constant first, a null code is not dereferenced here and goes to the
                // else branch.
                if ("200".equals(stockCodeBean.getCode())) {
                    view.onBaseInfo(stockCodeBean);
                } else {
                    view.onBaseInfoChanged(stockCodeBean);
                }
                // As in addOptional, every response that reaches this check is answered with true.
                return true;
            }

            @Override
            public void onError(Throwable e) {
                view.resetAddOptionalButton();
                super.onError(e);
            }
        }));
    }
}
