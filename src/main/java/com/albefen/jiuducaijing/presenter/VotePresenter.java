/*
 * Favorites and unfavorites a room for a StringResultView. Each method builds its subscriber
 * first, registers it through addCallback and then starts the request. It returns that same
 * subscriber to the caller, and the subscriber also stays in the presenter's composite until
 * detach.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.StringResultView;

public class VotePresenter extends BasePresenter<StringResultView> {
    public VotePresenter(StringResultView view, Context context) {
        super(view, context);
    }

    /**
     * Favorites roomId. Success shows the string dialog.
     */
    public BaseSubscriber loadFollowState(String roomId) {
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkFollowState((EmptyBean) data);
            }

            public void onFollowState(EmptyBean data) {
                view.showStringDialog();
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onFollowState((EmptyBean) data);
            }

            // Only "4000" and "444" return true, and "444" also shows the loading view. Any other
            // code, null included, returns false with no view call, since the constants are
            // compared first.
            protected boolean checkFollowState(EmptyBean emptyBean) {
                String code = emptyBean.getCode();
                boolean result = false;
                if ("4000".equals(code)) {
                    result = true;
                } else if ("444".equals(code)) {
                    view.showStringLoading();
                    result = true;
                }
                return result;
            }
        };
        ApiClient.getInstance().favoriteRoom(roomId, addCallback(subscriber));
        return subscriber;
    }

    /**
     * Unfavorites roomId. Success hides the loading view.
     */
    public BaseSubscriber loadVoteState(String roomId) {
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkVoteState((StringBean) data);
            }

            public void onVoteState(StringBean data) {
                view.hideStringLoading();
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onVoteState((StringBean) data);
            }

            // For any code, this passes the whole bean to onStringResult and returns true.
            protected boolean checkVoteState(StringBean stringBean) {
                view.onStringResult(stringBean);
                return true;
            }
        };
        ApiClient.getInstance().unfavoriteRoom(roomId, addCallback(subscriber));
        return subscriber;
    }
}
