/*
 * Loads red envelope details for one parameter string and forwards the parsed result to
 * RedEnvelopeDetailsView.showDetails. Only onSuccess is overridden, so response codes and errors
 * are handled by BaseSubscriber's defaults.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.albefen.jiuducaijing.live.view.RedEnvelopeDetailsView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

public class RedEnvelopeDetailPresenter extends BasePresenter<RedEnvelopeDetailsView> {


    public RedEnvelopeDetailPresenter(RedEnvelopeDetailsView view, Context context) {
        super(view, context);
    }

    public void loadRedEnvelopeDetail(String params){
        BaseSubscriber subscriber = new BaseSubscriber(){

            @Override
            public void onSuccess(BaseInfo info){
                // The cast assumes getRedEnvelopeDetails delivers a RedEnvelopeDetailsItem; any
                // other subtype throws ClassCastException.
                RedEnvelopeDetailsItem detailsItem = (RedEnvelopeDetailsItem)info;
                showDetail(detailsItem);
            }
            //此方法成功时调用
            public void showDetail(RedEnvelopeDetailsItem detailsItem) {
                view.showDetails(detailsItem.getResult());
            }
        };
        ApiClient.getInstance().getRedEnvelopeDetails(params,addCallback(subscriber));
    }
}
