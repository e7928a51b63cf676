/*
 * Requests an apprentices plan for a caller-given type and program id, and sends the reply to the
 * bound view. One subscriber, registered through addCallback, carries the whole flow. onSuccess
 * passes the whole ApprenticesPlanDetail to the view, the error hook returns true without touching
 * the view, and a thrown error shows a fixed toast.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.view.ApprenticesPlanDetailView;

/**
 * 按类型加载ApprenticesPlanDetail数据，失败时提示用户。
 */

public class ApprenticesPlanDetailPresenter extends BasePresenter<ApprenticesPlanDetailView> {

    public ApprenticesPlanDetailPresenter(ApprenticesPlanDetailView view, Context context) {
        super(view, context);
    }

    /**
     * Unlike ApprenticesPlanPresenter, the type comes from the caller, and the view gets the full
     * detail object rather than its result.
     */
    public void loadApprenticesPlanDetail(String type, String programId) {
        ApiClient.getInstance().getApprenticesPlan(type, programId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkPlanDetail((ApprenticesPlanDetail) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showPlanDetail((ApprenticesPlanDetail) baseInfo);
            }

            public void showPlanDetail(ApprenticesPlanDetail detail) {
                view.showApprenticesPlanDetail(detail);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast("暂无数据，请稍后再试。");
            }

            // Takes no action and returns true for every reply that reaches this hook.
            protected boolean checkPlanDetail(ApprenticesPlanDetail target) {
                return true;
            }
        }));
    }
}
