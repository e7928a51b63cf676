/*
 * Asks ApiClient for the user's UserAccount and passes the result to the UserAccountView's
 * showUserAccount. Failed requests are dropped without telling the view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserAccountView;

public class AccountPresenter3 extends BasePresenter<UserAccountView> {

    public AccountPresenter3(UserAccountView view, Context context) {
        super(view, context);
    }

    public void loadUserAccount(){
        // The subscriber goes through addCallback before the request is made. Its onError is
        // empty, so a failed request leaves the view unchanged and does not reach the base class
        // handler.
        BaseSubscriber subscriber = new BaseSubscriber<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                display(data);
            }

            public void display(UserAccount account) {
                view.showUserAccount(account);
            }

            @Override
            public void onError(Throwable e) {
            }

        };
        ApiClient.getInstance().getUserAccount(addCallback(subscriber));
    }

}
