package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.LiveListBean;
import com.albefen.jiuducaijing.bean.LiveListHeaderBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.view.LiveListView;

/**
 * Presenter for the live list screen. Each callback checks view for null before using it.
 */
public class LiveListPresenter extends BasePresenter<LiveListView> {

    public LiveListPresenter(LiveListView view, Context context) {
        super(view, context);
    }

    /**
     * When ClickThrottle refuses, no request is made and the view gets no callback at all.
     * isRefresh is handed back to onLiveList unchanged.
     */
    public void loadLiveList(final boolean isRefresh, int type, int currentPage) {
        if (ClickThrottle.isClickAllowed()) {
            ApiClient.getInstance().getLiveList(type, currentPage,
                    addCallback(new BaseSubscriber<LiveListBean>() {
                        @Override
                        protected boolean isIgnoredError(LiveListBean baseInfo) {
                            // checkLiveList always returns true, so this always reports the coded
                            // response as ignored.
                            return checkLiveList(baseInfo);
                        }

                        @Override
                        public void onSuccess(LiveListBean liveListBean) {
                            handleLiveList(liveListBean);
                        }

                        public void handleLiveList(LiveListBean liveListBean) {
                            if (view != null) {
                                // A null result asks the view to refresh instead of delivering an
                                // empty list.
                                if (liveListBean.getResult() == null) {
                                    //刷新
                                    view.refreshLiveList();
                                } else {
                                    view.onLiveList(isRefresh, liveListBean.getResult());
                                }
                            }
                        }

                        protected boolean checkLiveList(LiveListBean info) {
                            if (view != null) {
                                if ("200".equals(info.getCode())) {
                                    // type is compared through its string form, so only type 1
                                    // takes the refresh path. Any other type passes the result on,
                                    // even a null one.
                                    if (String.valueOf(type).equals("1")){
                                        //刷新
                                        view.refreshLiveList();
                                    }else{
                                        view.onLiveList(isRefresh, info.getResult());
                                    }
                                } else {
                                    // Any code other than "200" puts the view back into its
                                    // loading state rather than showing an error.
                                    view.showLiveListLoading();
                                }
                            }
                            return true;
                        }

                        @Override
                        public void onError(Throwable error) {
                            // The base error handling runs first, then the loading state is shown.
                            super.onError(error);
                            if (view != null) {
                                view.showLiveListLoading();
                            }
                        }
                    }));
        }
    }

    /**
     * Unlike loadLiveList, this request is not gated by ClickThrottle.
     */
    public void loadLiveHeader() {
        ApiClient.getInstance().getLiveListHeader(addCallback(
                new BaseSubscriber<LiveListHeaderBean>() {
                    @Override
                    protected boolean isIgnoredError(LiveListHeaderBean baseInfo) {
                        return checkLiveListHeader(baseInfo);
                    }

                    @Override
                    public void onSuccess(LiveListHeaderBean liveListHeaderBean) {
                        handleLiveListHeader(liveListHeaderBean);
                    }

                    public void handleLiveListHeader(LiveListHeaderBean liveListHeaderBean) {
                        if (view != null) {
                            if (liveListHeaderBean.getResult() == null) {
                                view.hideLiveListLoading();
                            } else {
                                view.onLiveListHeader(liveListHeaderBean.getResult());
                                // The unread count goes through Integer.parseInt, so a non-numeric
                                // string throws NumberFormatException.
                                if (liveListHeaderBean.getResult().getUnreadMsgNum() != null) {
                                    // 1215: 未读消息数
                                    RxBus.getInstance().postWithCode(1215, new RangeBean(Integer.parseInt(liveListHeaderBean.getResult().getUnreadMsgNum())));
                                }
                            }

                        }
                    }

                    protected boolean checkLiveListHeader(LiveListHeaderBean info) {
                        // The header is delivered only for code "200" with a non-null result.
                        // Other codes deliver nothing, yet the method still returns true.
                        if ("200".equals(info.getCode()) && info.getResult() != null) {
                            if(view!=null){
                                view.onLiveListHeader(info.getResult());
                                if (info.getResult().getUnreadMsgNum() != null) {
                                    RxBus.getInstance().postWithCode(1215, new RangeBean(Integer.parseInt(info.getResult().getUnreadMsgNum())));
                                }
                            }

                        }
                        return true;
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors only hide the loading state. super.onError is not called here.
                        if (view != null) {
                            view.hideLiveListLoading();
                        }
                    }
                }));
    }
}
