/*
 * Drives recharge payments for a PayView. It fetches the account, requests Alipay or WeChat
 * payment data, builds a WeChat PayReq, runs the Alipay SDK off the main thread, and queries order
 * status. showPayError takes "1" for Alipay failures and "2" for WeChat failures. A status query
 * that reaches isIgnoredError triggers loadAccount so the account shown is reloaded.
 */
package com.albefen.jiuducaijing.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.albefen.jiuducaijing.bean.AliPay;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.WeChatPay;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.PayView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

public class PayPresenter extends BasePresenter<PayView>{

    public PayPresenter(PayView view, Context context) {
        super(view, context);
    }

    /**
     * This is also called from queryOrderStatus. Failures are dropped silently.
     */
    public void loadAccount() {
        BaseSubscriber subscriber = new BaseSubscriber<UserAccount>() {

            @Override
            public void onSuccess(UserAccount data) {
                display(data);
            }

            public void display(UserAccount account) {
                view.showPayAccount(account);
            }

            @Override
            public void onError(Throwable e) {
            }

        };
        ApiClient.getInstance().getUserAccount(addCallback(subscriber));
    }

    public void payByAlipay(String amount) {
        BaseSubscriber subscriber = new BaseSubscriber<AliPay>() {

            @Override
            protected boolean isIgnoredError(AliPay t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(AliPay data) {
                display(data);
            }

            public void display(AliPay aliPay) {
                view.showAliPay(aliPay);
            }

            @Override
            public void onError(Throwable e) {
                view.showPayError("1");
            }

            // Every response routed here reports showPayError("1") and returns false, whatever its
            // code.
            protected boolean checkResult(AliPay aliPay) {
                view.showPayError("1");
                return false;
            }

        };
        // The amount is sent as a string along with the fixed arguments "1" and "2".
        ApiClient.getInstance().getAliPayMessage(amount, "1", "2", addCallback(subscriber));
    }


    public void payByWeChat(String amount) {
        BaseSubscriber subscriber = new BaseSubscriber<WeChatPay>() {

            @Override
            protected boolean isIgnoredError(WeChatPay t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(WeChatPay data) {
                display(data);
            }

            public void display(WeChatPay weChatPay) {
                view.showWeChatPay(weChatPay);
            }

            @Override
            public void onError(Throwable e) {
                view.showPayError("2");
            }

            // This matches the Alipay handler but reports "2" for every response routed here.
            protected boolean checkResult(WeChatPay weChatPay) {
                view.showPayError("2");
                return false;
            }

        };
        ApiClient.getInstance().getWeChatPayData(amount, "2", "2", addCallback(subscriber));
    }

    /**
     * Returns null when wechat is null, so callers must check before sending the request to the
     * WeChat SDK. Seven fields are copied from the server result, and extData is fixed to "app
     * data".
     */
    public PayReq buildPayRequest(WeChatPay.ResultBean wechat) {
        PayReq payReq = null;
        if (wechat != null) {
            payReq = new PayReq();
            payReq.appId = wechat.getAppid();
            payReq.partnerId = wechat.getPartnerid();
            payReq.prepayId = wechat.getPrepayid();
            payReq.nonceStr = wechat.getNoncestr();
            payReq.timeStamp = wechat.getTimestamp();
            payReq.packageValue = wechat.getPackageX();
            payReq.sign = wechat.getSign();
            payReq.extData = "app data";
            LogUtils.logDebug("微信支付参数", payReq.appId + "--" + payReq.partnerId +"--"+ payReq.prepayId);
        }
        return payReq;
    }

    /**
     * The alipay string is passed unchanged as the order info to PayTask.payV2.
     */
    public void startAlipayAsync(String alipay, final Activity activity, final Handler handler) {
        final String orderInfo = alipay;   // 订单信息

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
        // comes back to the caller's thread through the Handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                Map<String,String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                // The handler tells this payment result apart by what == 1. obj carries the result
                // Map from payV2.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // Each call starts a new Thread, which holds the activity until payV2 returns.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void queryOrderStatus(String orderNum) {
        BaseSubscriber subscriber = new BaseSubscriber<EmptyBean>() {

            @Override
            protected boolean isIgnoredError(EmptyBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(EmptyBean data) {
                display(data);
            }

            public void display(EmptyBean bean) {
                view.showPayInfo(bean);
            }

            // Any response routed here reloads the account through loadAccount and returns false.
            // showPayInfo is reached only through onSuccess.
            protected boolean checkResult(EmptyBean bean) {
                loadAccount();
                return false;
            }

            @Override
            public void onError(Throwable e) {
                //获取订单状态失败
                ToastUtils.showToast("订单状态查询失败");
            }

        };
        ApiClient.getInstance().getAliPayStatus(orderNum,addCallback(subscriber));

    }
}
