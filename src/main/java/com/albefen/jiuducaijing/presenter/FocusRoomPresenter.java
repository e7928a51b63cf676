/*
 * Loads one page of followed rooms, and separately loads a small-video payload for a user, passing
 * each to the view. A room page with a non-empty result list goes to showFocusRooms. An empty or
 * null list, and the error hook, both show the reply code as a message. The small-video subscriber
 * is kept in a field so that a new call can cancel an older one that is still running.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.FocusRoomBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.FocusRoomView;

import java.util.List;

/**
 * 加载关注的房间列表，以及小视频数据。
 */

public class FocusRoomPresenter extends BasePresenter<FocusRoomView> {

    /**
     * Holds the latest small-video subscriber; it is null until subscribeSmallVideo is first
     * called.
     */
    private BaseSubscriber<SmallVideoBean> subscriber;

    public FocusRoomPresenter(FocusRoomView view, Context context) {
        super(view, context);
    }

    public void loadFocusRoom(int page) {
        // The int page becomes a string by concatenation, e.g. 3 becomes "3".
        ApiClient.getInstance().getFocusRooms(page + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkRoom((FocusRoomBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showRooms((FocusRoomBean) baseInfo);
            }

            public void showRooms(FocusRoomBean bean) {
                List<FocusRoomBean.ResultBean> results = bean.getResult();
                // Null and empty lists take the same branch, so a page with no rooms shows the
                // reply code instead of an empty list.
                if (results != null && results.size() > 0) {
                    view.showFocusRooms(results);
                } else {
                    view.showMessage(bean.getCode());
                }
            }

            protected boolean checkRoom(FocusRoomBean bean) {
                view.showMessage(bean.getCode());
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showMessage("error");
            }
        }));
    }

    public void subscribeSmallVideo(String userId, final Bundle bundle) {
        // Cancelling the previous subscriber first means only the newest call's bundle reaches
        // showSmallVideo. For example, if a second call comes before the first reply, only the
        // second bundle is shown.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = new BaseSubscriber() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    showSmallVideo((SmallVideoBean) baseInfo);
                }

                public void showSmallVideo(SmallVideoBean bean) {
                    view.showSmallVideo(bean, bundle);
                }
            };
        ApiClient.getInstance().getSmallVideo(userId, addCallback(subscriber));
    }
}
