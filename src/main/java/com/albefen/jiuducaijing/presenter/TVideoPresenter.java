/*
 * Loads the video category list once, without paging, and shows the result in a TVideoView, or
 * hides it when the request errors.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.TVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.TVideoView;

public class TVideoPresenter extends BasePresenter<TVideoView> {
    public TVideoPresenter(TVideoView view, Context context) {
        super(view, context);
    }

    public void loadTVideo() {
        // There is no isIgnoredError override, so replies that take that path get only the base
        // handling.
        ApiClient.getInstance().getVideoCategories(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo response) {
                handleTVideo((TVideoBean) response);
            }

            public void handleTVideo(TVideoBean response) {
                view.showTVideos(response.getResult());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so only hideTVideos runs on an error.
                view.hideTVideos();
            }
        }));
    }
}
