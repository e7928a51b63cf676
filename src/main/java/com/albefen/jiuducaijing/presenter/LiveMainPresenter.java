/*
 * Requests VIP video content for a LiveMainView with up to five retries and passes the response's
 * result to onLiveMain. Responses coded 200 or 404 go through BaseSubscriber's normal check, and
 * any other code is turned into an exception. The error path asks the view to refresh.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.LiveMainBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.LiveMainView;

public class LiveMainPresenter extends BasePresenter<LiveMainView> {

    public LiveMainPresenter(LiveMainView view, Context context) {
        super(view, context);
    }

    /**
     * handler is passed straight to getVipVideos.
     */
    public void loadLiveMain(String handler) {
        // retry(5L) resubscribes to the getVipVideos observable when it emits an error, at most
        // five times, so one call can make up to six attempts in all.
        ApiClient.getInstance().getVipVideos(handler)
                .retry(5L)
                .subscribe(addCallback(new BaseSubscriber<LiveMainBean>() {
                    @Override
                    protected boolean isIgnoredError(LiveMainBean baseInfo) {
                        return checkLiveMain(baseInfo);
                    }

                    @Override
                    public void onSuccess(LiveMainBean languageBean) {
                        handleLiveMain(languageBean);
                    }

                    public void handleLiveMain(LiveMainBean languageBean) {
                        view.onLiveMain(languageBean.getResult());
                    }

                    protected boolean checkLiveMain(LiveMainBean info) {
                        // 除200与404外的返回码抛出异常
                        if (info.getCode().equals("200") || info.getCode().equals("404")) {
                            return super.isIgnoredError(info);
                        }
                        // The thrown exception carries only the text "retry", so onError cannot
                        // tell which server code caused it.
                        throw new RuntimeException("retry");
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Every error that reaches this subscriber, including one that outlasts
                        // the retries, ends in refreshLiveMain.
                        view.refreshLiveMain();
                        return;
                    }

                }));
    }
}
