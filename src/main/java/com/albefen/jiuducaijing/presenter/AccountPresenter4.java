package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ItemView;

/**
 * Second step of changing the bound phone: sends an SMS code to the current number and checks the
 * code the user typed. A refused request reaches showItemEntry with the reply, or with null when
 * the request itself failed.
 */
public class AccountPresenter4 extends BasePresenter<ItemView> {

    private static final int actionCode = 0x01;
    private static final int actionCheck = 0x02;

    public AccountPresenter4(ItemView view, Context context) {
        super(view, context);
    }

    public void submitForm(String phone, String type) {
        ApiClient.getInstance().getMessageCode(phone, type, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                view.showItemEmpty(bean);
            }

            @Override
            protected boolean isIgnoredError(EmptyBean bean) {
                if ("200".equals(bean.getCode())) {
                    view.showItemEmpty(bean);
                } else {
                    view.showItemEntry(actionCode, bean);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showItemEntry(actionCode, null);
            }
        }));
    }

    /**
     * The server answers "1" for a right code and "0" for a wrong one.
     */
    public void fetchResult(String phone, String checkType, String code) {
        ApiClient.getInstance().checkVerificationCode(phone, checkType, code, addCallback(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean bean) {
                view.showItemError(bean.getResult());
            }

            @Override
            protected boolean isIgnoredError(StringBean bean) {
                if ("200".equals(bean.getCode())) {
                    view.showItemError(bean.getResult());
                } else {
                    view.showItemEntry(actionCheck, bean);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showItemEntry(actionCheck, null);
            }
        }));
    }
}
