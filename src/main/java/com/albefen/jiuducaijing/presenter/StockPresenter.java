/*
 * Shows paged hot stocks in a ShareView, toggles a like on a stock and fetches stock share data.
 * Each method gives ApiClient a subscriber registered through addCallback. page is sent with the
 * request. index and position are not sent; they come back to the view alongside the result.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HotStocksInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ShareView;

public class StockPresenter extends BasePresenter<ShareView> {
    public StockPresenter(ShareView view, Context context) {
        super(view, context);
    }

    /**
     * page is captured final but used only as a request argument. Empty and failure handling is
     * the same for every page.
     */
    public void loadHotStocks(String roomId, final int page) {
        ApiClient.getInstance().getHotStocks(roomId, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkHotStocks((HotStocksInfo) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onHotStocks((HotStocksInfo) data);
            }

            public void onHotStocks(HotStocksInfo data) {
                view.showListData(data.getResult());
            }

            // "4000" and "200" both show the empty list and return true. Other codes detach the view and
            // defer. The "4000" test tolerates a null code, but the "200" test then calls equals
            // on it.
            protected boolean checkHotStocks(HotStocksInfo data) {
                boolean result = false;
                if ("4000".equals(data.getCode()) || data.getCode().equals("200")) {
                    view.showListEmpty();
                    result = true;
                } else {
                    view.detach();
                    result = super.isIgnoredError(data);
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                // A network error only detaches the view and shows nothing.
                view.detach();
            }
        }));
    }

    /**
     * Toggles like or dislike for stockId in roomId. index is not sent, but it is returned
     * together with the count on success.
     */
    public void loadStockData(String roomId, String userId, String stockId, final int index) {
        ApiClient.getInstance().likeOrDislike(roomId, userId, stockId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkStockData((StringBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onStockData((StringBean) data);
            }

            public void onStockData(StringBean data) {
                view.onShareCount(data.getResult(), index);
            }

            // For any code, this passes the bean's result string, not its code, to showShareError
            // and returns true.
            protected boolean checkStockData(StringBean data) {
                view.showShareError(data.getResult());
                return true;
            }
        }));
    }

    /**
     * Share data uses the fixed type string "11", where SearchPresenter uses "10". position comes
     * back together with the result.
     */
    public void shareStock(String stockId, final int position) {
        ApiClient.getInstance().getShareInfo("11", stockId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                onShareBean((ShareBean) data);
            }

            public void onShareBean(ShareBean data) {
                view.onShareData(data.getResult(), position);
            }
        }));
    }
}
