/*
 * Loads one page of home live data for a HomeLiveView from getHomeLiveData, passing type, page as
 * a string, and date. onSuccess passes true to onHomeLiveData for page 1 or lower and false for
 * later pages. On page 1, both a checked response and an error show loading; on other pages they
 * hide it.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.HomeLiveView;

public class HomeLiveDataPresenter extends BasePresenter<HomeLiveView> {
    public HomeLiveDataPresenter(HomeLiveView view, Context context) {
        super(view, context);
    }

    public void loadLiveData(String type, final int page, String date) {
        ApiClient.getInstance().getHomeLiveData(type, page + "", date, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkLiveDataCode((HomeLiveDataBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleLiveData((HomeLiveDataBean) info);
            }

            public void handleLiveData(HomeLiveDataBean info) {
                if (page > 1) {
                    view.onHomeLiveData(info.getResult(), false);
                } else {
                    view.onHomeLiveData(info.getResult(), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so only the loading state changes.
                if (page == 1) {
                    view.showHomeLiveLoading();
                } else {
                    view.hideHomeLiveLoading();
                }
            }

            // Only page 1 lets BaseSubscriber's isIgnoredError decide; any other page returns
            // false. Example: page 2 hides loading and returns false whatever the code.
            protected boolean checkLiveDataCode(HomeLiveDataBean info) {
                boolean handled = false;
                if (page == 1) {
                    view.showHomeLiveLoading();
                    handled = super.isIgnoredError(info);
                } else {
                    view.hideHomeLiveLoading();
                }
                return handled;
            }
        }));
    }
}
