/*
 * Feeds a StockCommentView for one stock with news, comments and a thumbs-up action. Each
 * request's subscriber is registered through addCallback, and success forwards the result or the
 * bean. Server error codes and network failures all end in showStockCommentError or
 * showStockCommentCount. The fixed string "-200" is passed for network failures and for comment
 * codes other than an empty "200".
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.StockCommentView;

public class StockDetailPresenter extends BasePresenter<StockCommentView> {
    public StockDetailPresenter(StockCommentView view, Context context) {
        super(view, context);
    }

    /**
     * Loads news for stockId. Any code that reaches isIgnoredError is shown as the server sent it,
     * and true is returned. Network failures show "-200".
     */
    public void loadStockNews(String stockId, String userId, String securitiesId) {
        ApiClient.getInstance().getStockNews(stockId, userId, securitiesId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockNews((StockNewsBean) data);
            }

            public void onStockNews(StockNewsBean data) {
                view.showStockNews(data.getResult());
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockNews((StockNewsBean) data);
            }

            protected boolean checkStockNews(StockNewsBean data) {
                view.showStockCommentError(data.getCode());
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showStockCommentError("-200");
            }
        }));
    }

    /**
     * Loads the stock comments. On success the whole bean goes to the view, not just its result.
     */
    public void loadStockComments(String stockId, String userId) {
        ApiClient.getInstance().getStockComments(stockId, userId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockComments((StockCommentsBean) data);
            }

            public void onStockComments(StockCommentsBean data) {
                view.showStockComments(data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockComments((StockCommentsBean) data);
            }

            protected boolean checkStockComments(StockCommentsBean data) {
                //4000表示已经拿到数据集合为空
                if ("200".equals(data.getCode()) && (data.getResult() == null || data.getResult().size() == 0)) {
                    view.showStockCommentError("4000");
                } else {
                    view.showStockCommentError("-200");
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showStockCommentError("-200");
            }
        }));
    }

    /**
     * Sends a thumbs-up for stockId. action is captured final and handed back to the view
     * unchanged with every outcome.
     */
    public void loadStockNotice(String stockId, String userId, String roomId, final int action) {
        ApiClient.getInstance().thumbUp(stockId, userId, roomId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockNotice((StringBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockNotice((StringBean) data);
            }

            public void onStockNotice(StringBean data) {
                view.showStockCommentResult(action, data.getResult());
            }

            protected boolean checkStockNotice(StringBean data) {
                boolean result = false;
                // A "200" code is handled just like success and returns true. Otherwise
                // showStockCommentCount(action) runs and the inherited result is returned.
                // getCode() must be non-null.
                if (data.getCode().equals("200")) {
                    view.showStockCommentResult(action, data.getResult());
                    result = true;
                } else {
                    view.showStockCommentCount(action);
                    result = super.isIgnoredError(data);
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showStockCommentCount(action);
            }
        }));
    }
}
