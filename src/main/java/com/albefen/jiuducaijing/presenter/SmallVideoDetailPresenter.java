/*
 * Fetches one small video by id and gives the whole decoded bean, plus the caller's Bundle, to the
 * view. Its isIgnoredError override returns true without touching the view, so the base class's
 * check is never reached for this request.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.SmallVideoBeanView;

public class SmallVideoDetailPresenter<T extends BaseInfo> extends GenericRequestPresenter<T, SmallVideoBeanView> {

    public SmallVideoDetailPresenter(SmallVideoBeanView view, Context context) {
        super(view, context);
    }

    /**
     * group is not read here; it is passed unchanged to showSmallVideoBean, so the caller's
     * context arrives together with the result.
     */
    public void loadSmallVideoDetail(String id, final Bundle group) {
        BaseSubscriber s = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                return checkResult((SmallVideoBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((SmallVideoBean) info);
            }

            public void handleResult(SmallVideoBean bean) {
                view.showSmallVideoBean(bean, group);
            }

            protected boolean checkResult(SmallVideoBean bean) {
                return true;
            }
        };
        ApiClient.getInstance().getSmallVideo(id, addCallback(s));
    }
}
