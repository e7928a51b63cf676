/*
 * Loads private group plan details for a PrivateGroupView by calling ApiClient.getGroupPlanDetail
 * with a user id. The subscriber hides the loading indicator both when its isIgnoredError hook
 * runs and after an error. On success it forwards the bean's result to showPrivateGroup.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.live.view.PrivateGroupView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

public class LiveGroupPresenter extends BasePresenter<PrivateGroupView> {


    public LiveGroupPresenter(PrivateGroupView view, Context context) {
        super(view, context);
    }

    public void loadPrivateGroup(String userid) {
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                PrivateGroupBean groupBean = (PrivateGroupBean) info;
                return checkGroup(groupBean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                PrivateGroupBean groupBean = (PrivateGroupBean) info;
                showGroup(groupBean);
            }

            public void showGroup(PrivateGroupBean result) {
                view.showPrivateGroup(result.getResult());
            }

            // Hides loading every time this hook runs and always returns false, whatever the
            // response code.
            protected boolean checkGroup(PrivateGroupBean result) {
                view.hideLoading();
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then loading is hidden so the indicator
                // does not stay visible after a failed request.
                super.onError(e);
                view.hideLoading();
            }
        };
        ApiClient.getInstance().getGroupPlanDetail(userid, addCallback(subscriber));
    }
}
