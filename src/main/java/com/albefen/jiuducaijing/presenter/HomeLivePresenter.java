/*
 * Fetches home live data and small videos for a SmallVideoView through ApiClient. loadHomeLiveData
 * sends name, city and type filters and passes only the response's result on. Its isRecommend flag
 * chooses how errors appear: as a plain message, or as an error tagged 4001. loadSmallVideo keeps
 * its subscriber in a field and cancels the previous one while it is still active, so only the
 * newest small-video request reaches the view. Home live requests are not cancelled, so
 * overlapping calls each deliver.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.SmallVideoView;

public class HomeLivePresenter extends BasePresenter<SmallVideoView> {
    public static final int ERROR_CODE_1 = 4001;
    public static final int ERROR_CODE_2 = 4002;
    public static final int ERROR_CODE_3 = 4003;
    private BaseSubscriber<SmallVideoBean> smallVideoSubscriber;

    public HomeLivePresenter(SmallVideoView view, Context context) {
        super(view, context);
    }

    /**
     * isRecommend is final because the anonymous subscriber reads it. It is also passed on to
     * onSmallVideoHomeLive, so the view knows which mode the data belongs to.
     */
    public void loadHomeLiveData(final String TrueName, String CityName, String type, final boolean isRecommend) {
        ApiClient.getInstance().getHomeLiveData(TrueName,CityName, type,
                addCallback(new BaseSubscriber<HomeLiveDataBean>() {
                    @Override
                    protected boolean isIgnoredError(HomeLiveDataBean baseInfo) {
                        return checkHomeLiveData(baseInfo);
                    }

                    @Override
                    public void onSuccess(HomeLiveDataBean homeLiveDataBean) {
                        handleHomeLiveData(homeLiveDataBean);
                    }

                    public void handleHomeLiveData(HomeLiveDataBean homeLiveDataBean) {
                        // Only the inner result object reaches the view; the outer wrapper is not
                        // passed on.
                        HomeLiveDataBean.ResultBean resultBean =
                                homeLiveDataBean.getResult();
                        view.onSmallVideoHomeLive(resultBean, isRecommend);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (isRecommend) {
                            view.showSmallVideoMessage("error");
                        } else {
                            view.showSmallVideoError(ERROR_CODE_1, "error");
                        }
                        return;
                    }

                    protected boolean checkHomeLiveData(HomeLiveDataBean info) {
                        // For example, with isRecommend true a server code "500" becomes
                        // showSmallVideoMessage("500"). With isRecommend false it becomes
                        // showSmallVideoError(4001, "500"). After that, BaseSubscriber's own
                        // isIgnoredError supplies the return value.
                        if (isRecommend) {
                            view.showSmallVideoMessage(info.getCode());
                        } else {
                            view.showSmallVideoError(ERROR_CODE_1, info.getCode());
                        }
                        return super.isIgnoredError(info);
                    }
                }));
    }

    public void loadSmallVideo(String type, Bundle bundle) {
        if (smallVideoSubscriber != null && !smallVideoSubscriber.isUnsubscribed()) {
            smallVideoSubscriber.unsubscribe();
        }
        smallVideoSubscriber = new BaseSubscriber<SmallVideoBean>() {
            @Override
            protected boolean isIgnoredError(SmallVideoBean baseInfo) {
                return checkSmallVideo(baseInfo);
            }

            @Override
            public void onSuccess(SmallVideoBean smallVideoBean) {
                handleSmallVideo(smallVideoBean);
            }

            public void handleSmallVideo(SmallVideoBean smallVideoBean) {
                view.onSmallVideo(smallVideoBean, bundle);
            }

            @Override
            public void onError(Throwable error) {
                // Small-video failures use 4003 whatever the type, the same tag checkSmallVideo
                // uses below.
                view.showSmallVideoError(ERROR_CODE_3, "error");
            }

            protected boolean checkSmallVideo(SmallVideoBean smallVideoBean) {
                view.showSmallVideoError(ERROR_CODE_3, smallVideoBean.getCode());
                return super.isIgnoredError(smallVideoBean);
            }
        };

        ApiClient.getInstance().getSmallVideo(type,
                addCallback(smallVideoSubscriber));
    }


}
