/*
 * Submits a consult request through getConsultList and shows the result in a ListDataView. The
 * title doubles as a type flag: on code "200", a title of "1" shows the empty list and any other
 * title shows the result list. A non-"200" code or an error detaches the view. isIgnoredError
 * returns true for every response.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AskCofficeBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ListDataView;

public class AskCofficePresenter extends BasePresenter<ListDataView> {




    public AskCofficePresenter(ListDataView view, Context context) {
        super(view, context);
    }


    public void submitAskCoffice(String title,String content,String keyId){
        // A final copy that checkAskCode reads inside the anonymous subscriber. A null title
        // throws there once a "200" response arrives, because equals is called on it.
        final String type=title;
        // The arguments go in the order content, title, keyId, which differs from the parameter
        // order.
        ApiClient.getInstance().getConsultList(content, title, keyId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkAskCode((AskCofficeBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleAskResult((AskCofficeBean) info);
            }

            public void handleAskResult(AskCofficeBean info) {
                view.showListData(info.getResult());
            }

            protected boolean checkAskCode(AskCofficeBean info) {

                // Example: title "1" with code "200" calls showListEmpty, while title "2" with
                // code "200" calls showListData with the result.
                if ("200".equals(info.getCode())) {
                    if (type.equals("1")) {
                        view.showListEmpty();
                    } else {
                        view.showListData(info.getResult());
                    }
                } else {
                    view.detach();
                }

                return true;
            }

            @Override
            public void onError(Throwable e) {
                // The view is detached before super.onError runs.
                view.detach();
                super.onError(e);
            }
        }));
    }

}
