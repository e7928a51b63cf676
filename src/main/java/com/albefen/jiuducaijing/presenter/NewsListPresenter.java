/*
 * Loads paged news lists with banners for a NewsListView and sends like-style actions on single
 * news items. Results are handled in onSuccess and also in the isIgnoredError hook. In the hook, a
 * "200" code on page 1 asks the view to refresh; on other pages the hook delivers the list and
 * banners itself, as onSuccess does. Errors, and non-"200" codes in the hook, show the empty
 * state. The refresh flag and page come from the call and are passed back unchanged.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.NewsListBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.NewsListView;

public class NewsListPresenter extends BasePresenter<NewsListView> {

    public NewsListPresenter(NewsListView view, Context context) {
        super(view, context);
    }

    public void loadNewsList(final boolean refresh, String type, final int page, int pageSize) {
        ApiClient.getInstance().getNewsList(type, page, pageSize, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                NewsListBean newsListBean = (NewsListBean) result;
                return handleNewsListResult(newsListBean);
            }

            @Override
            public void onError(Throwable e) {
                // Here the base handler runs first and the empty state is shown after it.
                super.onError(e);
                view.showNewsEmpty();
            }

            @Override
            public void onSuccess(BaseInfo result) {
                NewsListBean newsListBean = (NewsListBean) result;
                handleNewsList(newsListBean);
            }

            public void handleNewsList(NewsListBean result) {
                // A null result still calls onNewsList, with a null list. Banners are sent only
                // when both the result and its banner list are non-null.
                view.onNewsList(refresh, result.getResult() == null ? null : result.getResult().getRecommendInfoList());
                if (result.getResult() != null) {
                    if (result.getResult().getBannerList() != null) {
                        view.onNewsBanners(result.getResult().getBannerList());
                    }
                }
            }

            protected boolean handleNewsListResult(NewsListBean newsListBean) {
                if ("200".equals(newsListBean.getCode())) {
                    // Page 1 is detected by comparing the page's string form with "1", so only
                    // exactly 1 takes the refresh branch; pages 0 or below fall into the delivery
                    // branch.
                    if (String.valueOf(page).equals("1")) {
                        view.refreshNewsList();
                    } else {
                        view.onNewsList(refresh, newsListBean.getResult() == null ? null : newsListBean.getResult().getRecommendInfoList());
                        if (newsListBean.getResult() != null) {
                            if (newsListBean.getResult().getBannerList() != null) {
                                view.onNewsBanners(newsListBean.getResult().getBannerList());
                            }
                        }
                    }
                } else {
                    view.showNewsEmpty();
                }
                // The hook returns true on every path, so every result it receives is reported as
                // ignored.
                return true;
            }
        }));
    }

    public void sendNewsAction(final String flag, String messageId, String replyer, final int position) {
        // thumbUp receives messageId first and flag second, which differs from the parameter order
        // of this method.
        ApiClient.getInstance().thumbUp(messageId, flag, replyer, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                StringBean stringBean = (StringBean) result;
                return handleSendNewsIgnore(stringBean);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                StringBean stringBean = (StringBean) result;
                handleSendNews(stringBean);
            }

            public void handleSendNews(StringBean result) {
                view.onNewsStatus(flag, result.getResult(), position);
            }

            protected boolean handleSendNewsIgnore(StringBean result) {
                boolean ignored = false;
                // A "200" code reports the status and returns true without consulting the base
                // decision; any other code returns the base decision.
                if (result.getCode().equals("200")) {
                    view.onNewsStatus(flag, result.getResult(), position);
                    ignored = true;
                } else {
                    ignored = super.isIgnoredError(result);
                }
                return ignored;
            }
        }));
    }
}
