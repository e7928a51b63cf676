/*
 * Fetches home-page attention items page by page, ten per request, and posts like-style updates
 * for single items. Every list call to the view passes page <= 1, so the view can tell the first
 * page from later ones. The list's error hook chooses between showHomeAttention and
 * appendHomeAttention by code "200". A thrown error calls appendHomeAttention with null before the
 * base handling. updateAttention passes the type and position back with the returned result, so
 * the view knows which item the result belongs to.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HomeAttentionBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HomeAttentionView;

/**
 * 加载首页关注数据，并提交列表项的状态更新。
 */

public class HomeAttentionPresenter extends BasePresenter<HomeAttentionView> {

    public HomeAttentionPresenter(HomeAttentionView view, Context context) {
        super(view, context);
    }

    public void loadHomeAttention(String articleId, final int page) {
        // Page size is fixed at "10". Pages 0 and 1 both count as the first page because of the <=
        // 1 test; page 2 gives false.
        ApiClient.getInstance().getRecommendAttention(articleId, page + "", "10", new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkHomeAttention((HomeAttentionBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showHomeAttention((HomeAttentionBean) baseInfo);
            }

            public void showHomeAttention(HomeAttentionBean bean) {
                view.showHomeAttention(bean, page <= 1);
            }

            // Code "200" shows the bean and any other code appends it, with the same first-page
            // flag in both cases; the return value comes from the base hook.
            protected boolean checkHomeAttention(HomeAttentionBean bean) {
                if ("200".equals(bean.getCode())) {
                    view.showHomeAttention(bean, page <= 1);
                } else {
                    view.appendHomeAttention(bean, page <= 1);
                }
                return super.isIgnoredError(bean);
            }

            @Override
            public void onError(Throwable throwable) {
                // The view receives a null bean here, so appendHomeAttention must accept null.
                view.appendHomeAttention(null, page <= 1);
                super.onError(throwable);
            }
        });
    }

    public void updateAttention(final String type, String id, String key, final int position) {
        ApiClient.getInstance().thumbUp(id, type, key, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkAttention((StringBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showAttention((StringBean) baseInfo);
            }

            public void showAttention(StringBean bean) {
                view.showHomeAttentionResult(type, bean.getResult(), position);
            }

            // On code "200" the view gets the result and the hook returns true; any other code
            // leaves the return value to the base hook.
            protected boolean checkAttention(StringBean bean) {
                boolean ignored = false;
                if (bean.getCode().equals("200")) {
                    view.showHomeAttentionResult(type, bean.getResult(), position);
                    ignored = true;
                } else {
                    ignored = super.isIgnoredError(bean);
                }
                return ignored;
            }
        }));
    }

}
