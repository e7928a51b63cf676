/*
 * Loads the attention list for an AttentionView with a fixed "1" argument and hands the
 * AttentionBean to view.showAttention. Both non-success codes and transport errors call
 * view.onRefresh, so the view leaves its refresh state whether or not data arrived.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.AttentionBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.view.AttentionView;

public class AttentionPresenter2 extends BasePresenter<AttentionView> {

    public AttentionPresenter2(AttentionView attentionView, Context context) {
        super(attentionView, context);
    }

    public void loadAttention() {
        ApiClient.getInstance().getAttention("1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkAttention((AttentionBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                showAttention((AttentionBean) data);
            }

            public void showAttention(AttentionBean bean) {
                view.showAttention(bean);
            }

            // Code "200" is shown right here and reported as handled. Any other code triggers
            // onRefresh and then defers to BaseSubscriber's default decision.
            protected boolean checkAttention(AttentionBean base) {
                boolean isHander = false;
                if ("200".equals(base.getCode())) {
                    view.showAttention(base);
                    isHander = true;
                } else {
                    view.onRefresh();
                    isHander = super.isIgnoredError(base);
                }
                return isHander;
            }

            @Override
            public void onError(Throwable ex) {
                // The base error handling runs first, then onRefresh.
                super.onError(ex);
                view.onRefresh();
            }
        }));
    }
}
