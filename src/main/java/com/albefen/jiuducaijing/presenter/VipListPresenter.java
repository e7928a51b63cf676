/*
 * Requests one page of bought courses with type "1" and shows the list, handling replies by their
 * code. In the error hook, codes "4000" and "200" both show the empty state and return true. Any
 * other code detaches the view and leaves the decision to the base class. A thrown error also
 * detaches the view.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.VipBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ListDataView;

/**
 * 加载VIP付费专享的列表数据。
 */

public class VipListPresenter extends BasePresenter<ListDataView> {

    public VipListPresenter(ListDataView view, Context context) {
        super(view, context);
    }

    public void loadVipList(final String page) {
        // page is already a string and goes to getBoughtCourses unchanged.
        ApiClient.getInstance().getBoughtCourses(page, "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkVipCode((VipBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showVips((VipBean) baseInfo);
            }

            public void showVips(VipBean bean) {
                view.showListData(bean.getResult());
            }

            @Override
            public void onError(Throwable throwable) {
                view.detach();
            }

            protected boolean checkVipCode(VipBean bean) {
                boolean ignored = false;
                // Every branch sets ignored itself, so its initial false is never the value
                // returned.
                if ("4000".equals(bean.getCode())) {
                    view.showListEmpty();
                    ignored = true;
                } else if (bean.getCode().equals("200")) {
                    view.showListEmpty();
                    ignored = true;
                } else {
                    view.detach();
                    ignored = super.isIgnoredError(bean);
                }
                return ignored;
            }
        }));
    }
}
