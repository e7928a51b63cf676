/*
 * Loads pages of circle posts for a room into a PageSelectView and deletes single posts. Each
 * request registers its subscriber through addCallback. A page result goes to showListData, and
 * the empty-result codes go to showListEmpty. A successful delete reports the item's position back
 * through onPageSelected.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.HostCircleInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.PageSelectView;

public class CircleHostPresenter extends BasePresenter<PageSelectView> {
    public CircleHostPresenter(PageSelectView view, Context context) {
        super(view, context);
    }

    /**
     * page is sent as its decimal string, so 3 becomes "3". A network error only calls view.detach
     * and shows no message.
     */
    public void loadHostCircle(int page, String roomId) {
        ApiClient.getInstance().getHostCircles(page + "", roomId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkHostCircle((HostCircleInfo) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onHostCircle((HostCircleInfo) data);
            }

            public void onHostCircle(HostCircleInfo data) {
                view.showListData(data.getResult());
            }

            // "4000" and "200" both only show the empty list and return true. Any other code returns
            // false. getCode() must not be null, because equals is called on it.
            protected boolean checkHostCircle(HostCircleInfo data) {
                boolean result = true;
                String code = data.getCode();
                //4000表示已经获取到数据集合为空
                if (code.equals("4000")) {
                    view.showListEmpty();
                } else if (code.equals("200")) {
                    view.showListEmpty();
                } else {
                    result = false;
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                view.detach();
            }
        }));
    }

    /**
     * Deletes circle id in roomId. position is captured final so both callbacks can report which
     * item was removed.
     */
    public void loadHostDetail(String roomId, String id, final int position) {
        ApiClient.getInstance().deleteCircle(roomId, id, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkHostDetail((EmptyBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onHostDetail((EmptyBean) data);
            }

            public void onHostDetail(EmptyBean data) {
                view.onPageSelected(position);
            }

            // Example: a "200" code calls onHostDetail directly, so the view gets
            // onPageSelected(position) here as well, and the method returns false. Code "500"
            // returns true and leaves the view untouched. getCode() must be non-null, since equals
            // is called on it.
            protected boolean checkHostDetail(EmptyBean emptyBean) {
                boolean result;
                if (emptyBean.getCode().equals("200")) {
                    onHostDetail(emptyBean);
                    result = false;
                } else {
                    result = true;
                }
                return result;
            }
        }));
    }
}
