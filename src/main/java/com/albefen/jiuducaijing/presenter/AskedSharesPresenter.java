/*
 * Looks up asked questions for a given name and passes the response's result straight to the view.
 * A failed request only shows a toast.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AskedSharesItem;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.AskedSharesView;

public class AskedSharesPresenter extends BasePresenter<AskedSharesView> {
    public AskedSharesPresenter(AskedSharesView view, Context context) {
        super(view, context);
    }

    public void loadAskedShares(String name) {
        ApiClient.getInstance().searchAsk(name, addCallback(new BaseSubscriber<AskedSharesItem>() {
            @Override
            public void onSuccess(AskedSharesItem data) {
                handleSuccess(data);
            }

            public void handleSuccess(AskedSharesItem data) {
                view.showAskedShares(data.getResult());
            }

            @Override
            public void onError(Throwable e) {
                // A failure leaves the view untouched, so whatever it showed before stays visible.
                ToastUtils.showToast("请求失败，请稍后再试。");
            }
        }));
    }
}
