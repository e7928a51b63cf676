/*
 * Binds a phone to a user for a BindPhoneView. verifyBindPhone sends phone, password and mid to
 * bindUserPhone and shows a non-null success result through showBindPhone. Every response checked
 * in isIgnoredError is routed to showUnbindPhone before the base class decides.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BindUserPhoneBean;
import com.albefen.jiuducaijing.view.BindPhoneView;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {


    public BindPhonePresenter(BindPhoneView view, Context context) {
        super(view, context);

    }
    public void verifyBindPhone(String phone, final String password, final String mid) {
        ApiClient.getInstance().bindUserPhone(phone, password, mid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((BindUserPhoneBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((BindUserPhoneBean) data);
            }

            public void handleResult(BindUserPhoneBean bean) {
                // A null bean is dropped without any view call.
                if (bean != null) {
                    view.showBindPhone(bean);
                }
            }

            protected boolean checkResult(BindUserPhoneBean base) {
                // Runs for whatever code the subscriber passes here, so the view is told first.
                // BaseSubscriber's default then decides whether the response counts as handled.
                view.showUnbindPhone(base);
                return super.isIgnoredError(base);
            }
        }));
    }



}
