/*
 * Requests getUserGrade with no arguments and hands the UserLeveBean's result to the view's
 * onUserLevel.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.UserLeveBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserLevelView;

public class UserLevelPresenter extends BasePresenter<UserLevelView> {
    public UserLevelPresenter(UserLevelView view, Context context) {
        super(view, context);
    }

    public void loadUserLevel() {
        // With no onError or isIgnoredError override, failures and response codes are left to
        // BaseSubscriber, and this class adds no view callback for them.
        ApiClient.getInstance().getUserGrade(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                handleUserLevel((UserLeveBean) info);
            }

            public void handleUserLevel(UserLeveBean info) {
                view.onUserLevel(info.getResult());
            }
        }));
    }
}
