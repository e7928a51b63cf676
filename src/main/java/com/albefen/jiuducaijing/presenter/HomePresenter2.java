/*
 * Loads the home screen's live data, choice items, short videos and stock list for a ChoiceView,
 * each through an ApiClient request whose BaseSubscriber is registered via addCallback. Each
 * success goes to its own show method. Failures are reported through showResult with one of the
 * CODE_ constants plus the response code, or "error" for a thrown error, so the view can tell the
 * four requests apart; live data can instead report through showMessage. The short-video request
 * keeps its subscriber in a field so that each new request first unsubscribes the previous one.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.bean.StockListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChoiceView;

public class HomePresenter2 extends BasePresenter<ChoiceView> {

    /**
     * Tags passed as the first argument of showResult; the response code or "error" goes in the
     * second argument.
     */
    public static final int CODE_LIVE_DATA = 4001;
    public static final int CODE_CHOICE_ITEMS = 4002;
    public static final int CODE_SMALL_VIDEO = 4003;
    public static final int CODE_STOCK_LIST = 4004;

    /**
     * Subscriber of the latest short-video request; replaced on every loadSmallVideos call.
     */
    private BaseSubscriber<SmallVideoBean> smallVideoSubscriber;

    public HomePresenter2(ChoiceView view, Context context) {
        super(view, context);
    }

    /**
     * first selects the reporting channel for failures, showMessage when true and showResult
     * tagged CODE_LIVE_DATA otherwise, and is also forwarded to showLiveData on success.
     */
    public void loadLiveData(String url, String num, String date, boolean first) {
        ApiClient.getInstance().getHomeLiveData(url, num, date, addCallback(new BaseSubscriber<HomeLiveDataBean>() {
            @Override
            public void onSuccess(HomeLiveDataBean homeLiveDataBean) {
                HomeLiveDataBean.ResultBean result = homeLiveDataBean.getResult();
                view.showLiveData(result, first);
            }

            @Override
            protected boolean isIgnoredError(HomeLiveDataBean homeLiveDataBean) {
                if (first) {
                    view.showMessage(homeLiveDataBean.getCode());
                } else {
                    view.showResult(CODE_LIVE_DATA, homeLiveDataBean.getCode());
                }
                return super.isIgnoredError(homeLiveDataBean);
            }

            @Override
            public void onError(Throwable e) {
                // onError does not call super.onError, so only the view message runs.
                if (first) {
                    view.showMessage("error");
                } else {
                    view.showResult(CODE_LIVE_DATA, "error");
                }
            }
        }));
    }

    /**
     * 精选条目
     */
    public void loadChoiceItems() {
        ApiClient.getInstance().getOfficialRoom(addCallback(new BaseSubscriber<ChoiceItemInfo>() {
            @Override
            public void onSuccess(ChoiceItemInfo choiceItemInfo) {
                view.showChoiceItems(choiceItemInfo);
            }

            @Override
            protected boolean isIgnoredError(ChoiceItemInfo choiceItemInfo) {
                view.showResult(CODE_CHOICE_ITEMS, choiceItemInfo.getCode());
                return super.isIgnoredError(choiceItemInfo);
            }

            @Override
            public void onError(Throwable e) {
                view.showResult(CODE_CHOICE_ITEMS, "error");
            }
        }));
    }

    /**
     * 加载短视频
     */
    public void loadSmallVideos(String id, Bundle bundle) {
        // 取消当前订阅，再为本次请求新建订阅者
        if (smallVideoSubscriber != null) {
            // Unsubscribing the old subscriber keeps a response to an earlier request from
            // reaching showSmallVideo with its older bundle after a new request starts.
            smallVideoSubscriber.unsubscribe();
        }
        if (smallVideoSubscriber == null || smallVideoSubscriber.isUnsubscribed()) {
            // Any previous subscriber is unsubscribed above, so a new one is built for every
            // request and carries the current bundle.
            smallVideoSubscriber = new BaseSubscriber<SmallVideoBean>() {
                @Override
                public void onSuccess(SmallVideoBean smallVideoBean) {
                    view.showSmallVideo(smallVideoBean, bundle);
                }

                @Override
                protected boolean isIgnoredError(SmallVideoBean smallVideoBean) {
                    view.showResult(CODE_SMALL_VIDEO, smallVideoBean.getCode());
                    return super.isIgnoredError(smallVideoBean);
                }

                @Override
                public void onError(Throwable e) {
                    view.showResult(CODE_SMALL_VIDEO, "error");
                }
            };
        }
        // The field's subscriber is registered through addCallback like the one-off subscribers of
        // the other loads.
        ApiClient.getInstance().getSmallVideo(id, addCallback(smallVideoSubscriber));
    }

    /**
     * 获取股票列表
     */
    public void loadStockList(String url) {
        ApiClient.getInstance().getStockData(url, addCallback(new BaseSubscriber<StockListBean>() {
            @Override
            public void onSuccess(StockListBean stockListBean) {
                view.showStocks(stockListBean);
            }

            @Override
            protected boolean isIgnoredError(StockListBean stockListBean) {
                // Unlike the other three loads, this returns true instead of deferring to
                // super.isIgnoredError.
                view.showResult(CODE_STOCK_LIST, stockListBean.getCode());
                return true;
            }

            @Override
            public void onError(Throwable e) {
                view.showResult(CODE_STOCK_LIST, "error");
            }
        }));
    }
}
