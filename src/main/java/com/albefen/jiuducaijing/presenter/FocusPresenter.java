/*
 * Loads the focus-user list and issues two per-user requests, reporting to a FocusUsersView. Each
 * subscriber overrides only onSuccess, so non-success codes and thrown errors are left entirely to
 * BaseSubscriber's defaults.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FocusUsersInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.FocusUsersView;

public class FocusPresenter extends BasePresenter<FocusUsersView> {
    public FocusPresenter(FocusUsersView focusUsersView, Context context) {
        super(focusUsersView, context);
    }

    /**
     * limit is passed as a string straight to getFocusUsers. The view receives getResult() of the
     * FocusUsersInfo, not the wrapper.
     */
    public void loadFocusUsers(String limit) {
        ApiClient.getInstance().getFocusUsers(limit, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                FocusUsersInfo focusUsersInfo = (FocusUsersInfo) baseInfo;
                handleFocusUsers(focusUsersInfo);
            }


            public void handleFocusUsers(FocusUsersInfo focusUsersInfo) {
                view.onFocusUser(focusUsersInfo.getResult());
            }
        }));
    }

    /**
     * Sends userId to followUser. On success the EmptyBean is not read; the view only gets
     * showFocusUsersLoading.
     */
    public void unfollowUser(String userId) {
        ApiClient.getInstance().followUser(userId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                handleUnfollowResult(emptyBean);
            }


            public void handleUnfollowResult(EmptyBean emptyBean) {
                view.showFocusUsersLoading();
            }
        }));
    }

    /**
     * Sends userId to unfollowUser. Success ends in hideFocusUsersLoading, again without reading
     * the EmptyBean.
     */
    public void blockUser(String userId) {
        ApiClient.getInstance().unfollowUser(userId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                handleBlockResult(emptyBean);
            }


            public void handleBlockResult(EmptyBean emptyBean) {
                view.hideFocusUsersLoading();
            }
        }));
    }
}
