/*
 * Makes the same getSmallVideo call as the detail presenter, but passes only bean.getResult() to
 * showSmallVideo and leaves error handling to BaseSubscriber.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.SmallVideoView2;

public class SmallVideoPresenter<T extends BaseInfo> extends GenericRequestPresenter<T, SmallVideoView2> {

    public SmallVideoPresenter(SmallVideoView2 view, Context context) {
        super(view, context);
    }

    public void loadSmallVideo(final String id, final Bundle group) {
        BaseSubscriber s = new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((SmallVideoBean) info);
            }

            public void handleResult(SmallVideoBean bean) {
                // Only the result part of the bean reaches the view; group is passed through
                // unchanged.
                view.showSmallVideo(bean.getResult(), group);
            }
        };
        ApiClient.getInstance().getSmallVideo(id, addCallback(s));
    }
}
