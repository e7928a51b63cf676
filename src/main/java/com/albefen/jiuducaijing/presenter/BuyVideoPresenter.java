/*
 * Loads purchased videos for a ListDataView using the given token, and on success passes
 * getResult() to showListData. Codes "4000" and "200" reaching isIgnoredError show the empty list
 * and are reported handled. Other codes detach the view and then ask BaseSubscriber's default.
 * Transport errors only detach.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.BuyVideoBean;
import com.albefen.jiuducaijing.view.ListDataView;

//已购视频
public class BuyVideoPresenter extends BasePresenter<ListDataView> {



    public BuyVideoPresenter(ListDataView listDataView, Context context) {
        super(listDataView, context);
    }

    public void loadBuyVideo(String token) {
        ApiClient.getInstance().getBoughtVideos(token, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo base) {
                return checkResult((BuyVideoBean) base);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                handleResult((BuyVideoBean) data);
            }

            public void handleResult(BuyVideoBean bean) {
                view.showListData(bean.getResult());
            }

            // The two handled codes take identical paths. For example, "4000" shows the empty list
            // and returns true without consulting the base class.
            protected boolean checkResult(BuyVideoBean base) {
                boolean isHander  = false;
                switch (base.getCode()) {
                    case "4000":
                        view.showListEmpty();
                        isHander = true;
                        break;
                    case "200":
                        view.showListEmpty();
                        isHander = true;
                        break;
                    default:
                        // Detaching happens before the default is asked, so it occurs for every
                        // code outside "4000" and "200".
                        view.detach();
                        isHander = super.isIgnoredError(base);
                        break;
                }
                return isHander;
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the code path, this does not call super.onError.
                view.detach();
            }
        }));
    }
}
