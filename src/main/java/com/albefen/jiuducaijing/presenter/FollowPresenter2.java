/*
 * Sends an id and a status through ApiClient.answerQuestion and updates the loading-state view
 * from the reply. A successful reply shows the loading state. In the error hook, code "200" shows
 * it and any other code hides it, and the base class then decides what the hook returns.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.LoadingStateView;

/**
 * 提交请求，并根据返回码更新视图状态。
 */

public class FollowPresenter2 extends BasePresenter<LoadingStateView> {

    public FollowPresenter2(LoadingStateView view, Context context) {
        super(view, context);
    }

    public void updateFollow(String id, String status) {
        ApiClient.getInstance().answerQuestion(id, status, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkFollow((EmptyBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                onFollowDone((EmptyBean) baseInfo);
            }

            public void onFollowDone(EmptyBean bean) {
                view.showLoadingState();
            }

            // Shows or hides the loading state by the reply code, then returns whatever
            // super.isIgnoredError decides, so this override only adds view updates.
            protected boolean checkFollow(EmptyBean bean) {
                if (bean.getCode().equals("200")) {
                    view.showLoadingState();
                } else {
                    view.hideLoadingState();
                }
                return super.isIgnoredError(bean);
            }
        }));
    }
}
