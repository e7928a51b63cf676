/*
 * Fetches one hot-spot detail and renders it on a HotSpotDetailView. The method returns the
 * subscriber it created, so the caller holds the object that receives this request's callbacks.
 * isRefresh is captured by the anonymous subscriber and forwarded with every showHotSpotDetail
 * call.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HotSpotDetailBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HotSpotDetailView;

public class HotSpotDetailPresenter extends BasePresenter<HotSpotDetailView> {
    public HotSpotDetailPresenter(HotSpotDetailView hotSpotDetailView, Context context) {
        super(hotSpotDetailView, context);
    }

    /**
     * activity, newsId, isVr, newsdate and cachenew are passed unchanged to getHotSpotDetail. Only
     * isRefresh is used by the subscriber.
     */
    public BaseSubscriber loadHotSpotDetail(final String activity, String newsId, String isVr, String newsdate, String cachenew, final boolean isRefresh) {
        BaseSubscriber baseSubscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                HotSpotDetailBean hotSpotDetailBean = (HotSpotDetailBean) baseInfo;
                return handleHotSpotDetailCode(hotSpotDetailBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                HotSpotDetailBean hotSpotDetailBean = (HotSpotDetailBean) baseInfo;
                handleHotSpotDetail(hotSpotDetailBean);
            }


            public void handleHotSpotDetail(HotSpotDetailBean hotSpotDetailBean) {
                view.showHotSpotDetail(hotSpotDetailBean, isRefresh);
            }


            // A "200" code reaching this check is rendered exactly like a success and reported as
            // ignored (true). Any other code hides loading and returns false. Example: code "500"
            // leads to hideLoading and false.
            protected boolean handleHotSpotDetailCode(HotSpotDetailBean hotSpotDetailBean) {
                boolean result = false;
                if ("200".equals(hotSpotDetailBean.getCode())) {
                    view.showHotSpotDetail(hotSpotDetailBean, isRefresh);
                    result = true;
                } else {
                    view.hideLoading();
                }
                return result;
            }

            @Override
            public void onError(Throwable throwable) {
                // Base handling runs first here, and loading is hidden afterwards.
                super.onError(throwable);
                view.hideLoading();
            }
        };
        // The subscriber is created before the request so the same instance can be wrapped by
        // addCallback and also returned.
        ApiClient.getInstance().getHotSpotDetail(activity, newsId, isVr, newsdate, cachenew, addCallback(baseSubscriber));
        return baseSubscriber;

    }
}
