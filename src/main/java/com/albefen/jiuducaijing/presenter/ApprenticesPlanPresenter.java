/*
 * Loads the apprentices plan with type fixed to "2" for a given program id. The view type comes
 * from the generic parameter T, so any ApprenticesPlanView subtype can use this presenter. On
 * success the view gets only detail.getResult(). refreshApprentices runs both when the error hook
 * is reached and when an error is thrown.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ApprenticesPlanView;

/**
 * 加载类型为"2"的ApprenticesPlanDetail数据。
 */

public class ApprenticesPlanPresenter<T extends ApprenticesPlanView> extends BasePresenter<T> {

    public ApprenticesPlanPresenter(T view, Context context) {
        super(view, context);
    }

    public void loadApprenticesPlan(String programId) {
        ApiClient.getInstance().getApprenticesPlan("2", programId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkPlan((ApprenticesPlanDetail) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showPlan((ApprenticesPlanDetail) baseInfo);
            }

            public void showPlan(ApprenticesPlanDetail detail) {
                view.showApprenticesDetail(detail.getResult());
            }

            // Asks the view to refresh, then returns true for every reply that reaches this hook.
            protected boolean checkPlan(ApprenticesPlanDetail target) {
                view.refreshApprentices();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // The base error handling runs first, then the view refresh.
                super.onError(throwable);
                view.refreshApprentices();
            }
        }));
    }
}
