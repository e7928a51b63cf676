/*
 * Issues message-related requests through ApiClient and returns each Subscription, so the caller
 * can unsubscribe. The read-status request publishes the outcome on RxBus as a SwitchBean. The
 * app-log request discards both success and error results. The single instance is created on the
 * first getInstance call.
 */
package com.albefen.jiuducaijing.network;

import rx.Subscription;

import com.albefen.jiuducaijing.bean.NewMsgBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;

/**
 * Desc: 消息读取页面界面的数据获取处理类
 */

public class MessageRepository {

    private static MessageRepository instance = null;

    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }
        return instance;
    }

    private MessageRepository() {
    }

    /**
     * BaseSubscriber calls onSuccess only for a "200" response, so the bus post happens only then.
     */
    public Subscription getNewMsgObservable() {
         return ApiClient.getInstance().getAllReadStatus(new BaseSubscriber<NewMsgBean>() {
             @Override
             public void onSuccess(NewMsgBean newMsgBean) {
                 onNewMsg(newMsgBean);
             }

             public void onNewMsg(NewMsgBean newMsgBean) {
                 // The SwitchBean flag is true exactly when result equals "0"; a null result would
                 // throw here.
                 RxBus.getInstance().postSticky(new SwitchBean(newMsgBean.getResult().equals("0")));
             }
         });
    }

    public Subscription requestWithParams(String infoType, String roomNumber) {
        // The app-log response is unused: onSuccess does nothing and isIgnoredError always returns
        // true, so failures never show a toast.
        return ApiClient.getInstance().saveAppLog(infoType, roomNumber, new BaseSubscriber<StringBean>() {
            @Override
            protected boolean isIgnoredError(StringBean stringBean) {
                return isIgnored(stringBean);
            }

            @Override
            public void onSuccess(StringBean stringBean) {
                onStringSuccess(stringBean);
            }

            public void onStringSuccess(StringBean stringBean) {

            }

            protected boolean isIgnored(StringBean stringBean) {
                return true;
            }
        });
    }
}
