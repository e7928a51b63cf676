/*
 * Runs the video page screen: paged video items, the user's collected items, marking a video as
 * collected, reading a count for a video, and fetching a share link. Each call registers one
 * anonymous BaseSubscriber through addCallback. onSuccess casts the reply to the expected bean and
 * passes its result to the matching VideoSpageView method. Most error hooks update the view
 * themselves: they show an error, hide the page or loading, or repeat the success call on code
 * "200".
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.view.View;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.VideoSpageItemInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoSpageView;

/**
 * 主要负责视频页面的视频数据请求、我的收藏的视频列表、分享。
 */

public class VideoPresenter extends BasePresenter<VideoSpageView> {
    public VideoPresenter(VideoSpageView view, Context context) {
        super(view, context);
    }

    public void loadVideoPage(String shareId, int page) {
        // The int page becomes text by concatenation, e.g. 2 becomes "2".
        ApiClient.getInstance().getVideoPage(shareId, page + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkVideoPage((VideoSpageItemInfo) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showVideoPage((VideoSpageItemInfo) baseInfo);
            }

            public void showVideoPage(VideoSpageItemInfo funds) {
                view.showVideoSpageItems(funds.getResult());
            }

            // Reports a fixed "4000" to the view for every reply that reaches this hook and
            // returns true; a thrown error reports "error" instead.
            protected boolean checkVideoPage(VideoSpageItemInfo info) {
                view.showVideoSpageError("4000");
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showVideoSpageError("error");
            }
        }));
    }

    public void loadCollect(int page) {
        // The collection type is fixed to "1", and page is passed as an int rather than as text as
        // in loadVideoPage.
        ApiClient.getInstance().getMyCollects("1", page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkCollect((MyCollectInfo) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showCollect((MyCollectInfo) baseInfo);
            }

            public void showCollect(MyCollectInfo info) {
                view.showCollectItems(info.getResult());
            }

            // Every reply that reaches this hook hides the video page and returns true; a thrown
            // error shows loading instead.
            protected boolean checkCollect(MyCollectInfo info) {
                view.hideVideoSpage();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showVideoSpageLoading();
            }
        }));
    }

    /**
     * shareId and count go to collectNewCourse unchanged. Only success is handled here, and
     * itemView and position are passed back so the view can update that item.
     */
    public void updateView(String shareId, String count, final View itemView, final int position) {
        ApiClient.getInstance().collectNewCourse(shareId, count, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                onViewUpdated((EmptyBean) baseInfo);
            }

            public void onViewUpdated(EmptyBean bean) {
                view.showCollectResult(itemView, position);
            }
        }));
    }

    public void loadStatus(String shareId, final int type) {
        // The type "11" and flag "1" are fixed. The caller's type is not sent; it is only passed
        // back to showVideoSpageCount.
        ApiClient.getInstance().thumbUp(shareId, "11", "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkStatus((StringBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showStatus((StringBean) baseInfo);
            }

            public void showStatus(StringBean bean) {
                view.showVideoSpageCount(bean.getResult(), type);
            }

            // Code "200" shows the count, and for every code the base hook decides the return
            // value.
            protected boolean checkStatus(StringBean bean) {
                if (bean.getCode().equals("200")) {
                    view.showVideoSpageCount(bean.getResult(), type);
                }
                return super.isIgnoredError(bean);
            }
        }));
    }

    public void share(final String title, final String imageLink, String shareId) {
        // The share type is fixed at "5". title and imageLink are not sent; they are combined with
        // the returned share link when the view is called.
        ApiClient.getInstance().getShareInfo("5", shareId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkShare((ShareBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showShare((ShareBean) baseInfo);
            }

            public void showShare(ShareBean bean) {
                view.showVideoSpageResult(title, imageLink, bean.getResult().getShareLink());
            }

            // Loading is hidden here and in onError; the success path calls showVideoSpageResult
            // without hiding it.
            protected boolean checkShare(ShareBean bean) {
                view.hideVideoSpageLoading();
                return super.isIgnoredError(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                view.hideVideoSpageLoading();
                super.onError(throwable);
            }
        }));
    }
}
