/*
 * Reports a shared message to the server for a ShareMsgView and hands the returned result bean to
 * the view. The request carries the share type, the message id and the application-wide
 * HYApplication.deviceUuid. Only onSuccess is overridden, so error and ignore handling are left
 * entirely to BaseSubscriber.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ShareMsgBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ShareMsgView;

public class SharePresenter extends BasePresenter<ShareMsgView> {

    public SharePresenter(ShareMsgView view, Context context) {
        super(view, context);
    }

    public void shareMessage(String msgId, String shareType) {
        // The share type is passed before the message id, the reverse of this method's parameter
        // order.
        ApiClient.getInstance().shareMessage(shareType, msgId, HYApplication.deviceUuid, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo result) {
                ShareMsgBean shareMsgBean = (ShareMsgBean) result;
                handleShareMsg(shareMsgBean);
            }

            public void handleShareMsg(ShareMsgBean result) {
                ShareMsgBean.ResultBean resultBeans = result.getResult();
                view.onShareMsg(resultBeans);
            }
        }));
    }
}
