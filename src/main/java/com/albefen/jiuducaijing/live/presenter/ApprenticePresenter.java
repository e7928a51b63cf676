/*
 * Drives the apprentice-plan screen through three server calls. Each call's BaseSubscriber is
 * wrapped by addCallback and reports to a PlanView. loadApprenticePlan fetches the plan for
 * display. buyPlan posts a purchase with the IM client id, checks the returned MD5Bean with
 * SignUtils.verifyPurchaseSign and, if it matches, passes the bean's secret id to submitPlan,
 * which calls buyApprentice and reports by response code. The submitting flag is the only state
 * shared between calls; it allows one submitPlan request in flight at a time.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MD5Bean;
import com.albefen.jiuducaijing.live.view.PlanView;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.GroupBuyPresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.SignUtils;

import java.util.HashMap;

/**
 * @describe:收徒计划
 */

public class ApprenticePresenter extends GroupBuyPresenter<PlanView> {

    /**
     * Set when submitPlan starts a request and cleared on every exit of its callback: success,
     * each handled code, and error. While it is true, further submitPlan calls return at once, so
     * an exit path that left it set would block all later submissions.
     */
    private boolean submitting;

    public ApprenticePresenter(PlanView view, Context context) {
        super(view, context);
    }

    /***
     * 加载收徒计划
     * @param planId
     */
    public void loadApprenticePlan(String planId) {
        // onPlanDone is called from the isIgnoredError path and from onError, but not from
        // onSuccess, which only hands getResult() to the view.
        ApiClient.getInstance().getApprenticesPlan("2",planId,addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                ApprenticesPlanDetail planDetail = (ApprenticesPlanDetail) info;
                return handlePlanDetail(planDetail);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                ApprenticesPlanDetail planDetail = (ApprenticesPlanDetail) info;
                showPlanDetail(planDetail);
            }

            public void showPlanDetail(ApprenticesPlanDetail planDetail) {
                view.showPlanDetail(planDetail.getResult());
            }

            protected boolean handlePlanDetail(ApprenticesPlanDetail planDetail) {
                view.onPlanDone();
                // Keeps BaseSubscriber's default decision for this response; the override only
                // adds the onPlanDone call before it.
                return super.isIgnoredError(planDetail);
            }

            @Override
            public void onError(Throwable e) {
                view.onPlanDone();
                super.onError(e);
            }
        }));
    }

    /***
     *购买
     * @param roomId 直播间id
     * @param money 金额
     * @param id
     * @param buySource
     */
    public void buyPlan(String roomId, String money, String id, String buySource) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("money", money);
        params.put("clientId", ImEngine.getClientId());
        params.put("id", id);
        params.put("buySource", buySource);
        // roomId, money, id and buySource are read again inside the callback for the sign check
        // and for submitPlan, so they must stay effectively final.
        ApiClient.getInstance().buyCryptograph(params, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                final MD5Bean bean = (MD5Bean) info;
                return checkBuyResult(bean);
            }

            @Override
            public void onSuccess(BaseInfo o) {
                final MD5Bean bean = (MD5Bean) o;
                onBuyResult(bean);
            }

            public void onBuyResult(MD5Bean bean) {
                // submitPlan is also reached from checkBuyResult on code "200"; if both paths run
                // for one response, the submitting flag drops the second call. A failed sign check
                // only hides loading.
                if (SignUtils.verifyPurchaseSign(bean, roomId, money, id, buySource)) {
                    submitPlan(roomId, money, bean.getSecretId(), id, buySource);
                } else {
                    view.hideLoading();
                }
            }

            // Returns true for code "200" whatever the sign check gives, and starts submitPlan
            // only when the sign matches the four purchase arguments; any other code hides loading
            // and returns false.
            protected boolean checkBuyResult(MD5Bean bean) {
                boolean ignore = false;
                String code = bean.getCode();
                if ("200".equals(code)) {
                    if (SignUtils.verifyPurchaseSign(bean, roomId, money, id, buySource)) {
                        submitPlan(roomId, money, bean.getSecretId(), id, buySource);
                    }
                    ignore = true;
                } else {
                    view.hideLoading();
                }
                return ignore;
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                super.onError(e);
            }
        }));
    }

    /***
     * 加入收徒计划
     * @param roomId 直播间id
     * @param money 金额
     * @param secretId MD5校验
     * @param id
     * @param buySource
     */
    public void submitPlan(String roomId, String money, String secretId, String id, String buySource) {
        // Example: two calls before the first response; the first sets submitting, so the second
        // returns without a request.
        if (submitting) {
            return;
        } else {
            submitting = true;
        }
        ApiClient.getInstance().buyApprentice(roomId, money, secretId, id, buySource, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                EmptyBean bean = (EmptyBean) info;
                return handleSubmitResult(bean);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                EmptyBean bean = (EmptyBean) info;
                onSubmitSuccess(bean);
            }

            public void onSubmitSuccess(EmptyBean bean) {
                view.showPlanEmpty(bean);
                submitting = false;
            }

            // "200" shows the result and returns true, "1074" asks the view to refresh and returns
            // true, any other code hides loading and returns false; submitting is cleared in every
            // branch.
            protected boolean handleSubmitResult(EmptyBean bean) {
                String msg = bean.getCode();
                boolean ignore = false;
                if (msg.equals("200")) {
                    submitting = false;
                    view.showPlanEmpty(bean);
                    ignore = true;
                } else if (msg.equals("1074")) {
                    submitting = false;
                    view.onRefresh();
                    ignore = true;
                } else {
                    view.hideLoading();
                    submitting = false;
                }
                return ignore;
            }

            @Override
            public void onError(Throwable e) {
                // Clearing submitting first means a failed request does not lock out a later
                // submit.
                submitting = false;
                view.hideLoading();
                super.onError(e);
            }
        }));
    }

}
