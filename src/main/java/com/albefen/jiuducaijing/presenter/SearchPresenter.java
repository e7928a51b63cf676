/*
 * Runs paged hot-search queries and fetches share data for a HotSearchView. The captured page
 * decides how each outcome is shown. On success the result list goes to onHotSearchList with a
 * flag that depends on page. On failure, page 1 shows the empty state and every other page asks
 * for a refresh.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HotSearchInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HotSearchView;

public class SearchPresenter extends BasePresenter<HotSearchView> {
    public SearchPresenter(HotSearchView view, Context context) {
        super(view, context);
    }

    public void loadHotSearch(String content, final int page) {
        ApiClient.getInstance().getHotSearch(content, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkHotSearchInfo((HotSearchInfo) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onHotSearchInfo((HotSearchInfo) data);
            }

            public void onHotSearchInfo(HotSearchInfo data) {
                // Example: page 2 passes false, while page 1 or 0 passes true. A page of 0
                // therefore counts as the first page here, but not in the error paths, which test
                // page == 1.
                if (page > 1) {
                    view.onHotSearchList(data.getResult(), false);
                } else {
                    view.onHotSearchList(data.getResult(), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (page == 1) {
                    view.showHotSearchEmpty();
                } else {
                    view.refreshHotSearch();
                }
            }

            // Only page 1 shows the empty state and returns the inherited result. Any other page
            // asks for a refresh and returns false.
            protected boolean checkHotSearchInfo(HotSearchInfo data) {
                boolean result = false;

                if (page == 1) {
                    view.showHotSearchEmpty();
                    result = super.isIgnoredError(data);
                } else {
                    view.refreshHotSearch();
                }
                return result;
            }
        }));
    }

    /**
     * Share data is requested with the fixed type string "10" and the product id. Only success is
     * handled here.
     */
    public void shareSearch(String prodId) {
        ApiClient.getInstance().getShareInfo("10", prodId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                onShareBean((ShareBean) data);
            }

            public void onShareBean(ShareBean data) {
                view.onHotSearchShare(data.getResult());
            }
        }));
    }
}
