package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.BaseInfoView;

/**
 * Generic over the view type, so any BaseInfoView subtype can be driven by this presenter.
 */
public class AccountPresenter2<T extends BaseInfoView> extends BasePresenter<T> {
    public AccountPresenter2(T baseInfoView, Context context) {
        super(baseInfoView, context);
    }

    public void checkAccount(String stockNo) {
        ApiClient.getInstance().addNewStock(stockNo, addCallback(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo stockCodeBean) {
                view.showBaseInfoLoading();
            }


            @Override
            protected boolean isIgnoredError(BaseInfo stockCodeBean) {
                // Every code reaching here counts as handled, because both branches fall through
                // to return true. getCode() is dereferenced, so a null code throws
                // NullPointerException.
                if(stockCodeBean.getCode().equals("200"))
                    view.showBaseInfoLoading();
                else
                    view.hideBaseInfoLoading();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden before the base error handling runs, so the indicator is
                // cleared whatever that handling does.
                view.hideBaseInfoLoading();
                super.onError(e);
            }
        }));
    }

    public void saveAccount(String stockNo) {
        ApiClient.getInstance().deleteSelfStock(stockNo, addCallback(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo stockCodeBean) {
                view.onBaseInfo(stockCodeBean);
            }


            @Override
            protected boolean isIgnoredError(BaseInfo stockCodeBean) {
                // With the literal first, a null code goes to onBaseInfoChanged instead of
                // throwing.
                if ("200".equals(stockCodeBean.getCode())) {
                    view.onBaseInfo(stockCodeBean);
                } else {
                    view.onBaseInfoChanged(stockCodeBean);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                view.hideBaseInfoLoading();
                super.onError(e);
            }
        }));
    }
}
