/*
 * Each method starts one ApiClient request and wraps its subscriber with addCallback, then routes
 * the outcome to the AnchorView. Successful profile, follow-list and share replies all go through
 * showAnchorDetail, each with its own result. Where a method overrides isIgnoredError, it notifies
 * the view first and then returns the parent's decision. Where it overrides onError, it lets the
 * parent handle the error before notifying the view. Methods without overrides report only
 * success.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FocusUsersInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AnchorView;

/**
 * User homepage: the profile of an anchor or of a plain user, follow and unfollow, adding a stock
 * to the watch list, the private-message plan and the share link.
 */
public class FollowPresenter extends BasePresenter<AnchorView> {

    public FollowPresenter(AnchorView view, Context context) {
        super(view, context);
    }

    /**
     * A reply without the profile marks the anchor as offline; a failed request ends the refresh.
     */
    public void loadAnchorUser(String userId) {
        // A refused reply is handed whole to showAnchor, so the view can inspect it, rather than
        // only its result.
        ApiClient.getInstance().getAnchorUserInfo(userId, addCallback(new BaseSubscriber<AnchorUserBean>() {
            @Override
            public void onSuccess(AnchorUserBean bean) {
                view.showAnchorDetail(bean.getResult());
            }

            @Override
            protected boolean isIgnoredError(AnchorUserBean bean) {
                view.showAnchor(bean);
                return super.isIgnoredError(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the parent's handling, refreshAnchor lets the page stop its refresh state.
                view.refreshAnchor();
            }
        }));
    }

    public void loadFocusUsers(String userId) {
        // Both a refused reply and a transport failure end in refreshAnchor, so the page never
        // waits on this request.
        ApiClient.getInstance().getFocusUsers(userId, addCallback(new BaseSubscriber<FocusUsersInfo>() {
            @Override
            public void onSuccess(FocusUsersInfo info) {
                view.showAnchorDetail(info.getResult());
            }

            @Override
            protected boolean isIgnoredError(FocusUsersInfo info) {
                view.refreshAnchor();
                return super.isIgnoredError(info);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.refreshAnchor();
            }
        }));
    }

    public void shareProgram(String userId) {
        // The share request uses the fixed type "3" with the user's id, and only a successful
        // reply reaches the view.
        ApiClient.getInstance().getShareInfo("3", userId, addCallback(new BaseSubscriber<ShareBean>() {
            @Override
            public void onSuccess(ShareBean bean) {
                view.showAnchorDetail(bean.getResult());
            }
        }));
    }

    /**
     * position comes back with the result, so the view marks that row as added.
     */
    public void addSelfSelectStock(String stockId, final int position) {
        ApiClient.getInstance().addNewStock(stockId, addCallback(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo info) {
                // position is captured as a final value, so it reaches the view even if other rows
                // are added in between.
                view.showAnchorItem(info, position);
            }
        }));
    }

    /**
     * Any failure gives the message button back to the user.
     */
    public void loadPlanStatus(String type, String roomId) {
        ApiClient.getInstance().getApprenticesPlan(type, roomId, addCallback(new BaseSubscriber<ApprenticesPlanDetail>() {
            @Override
            public void onSuccess(ApprenticesPlanDetail detail) {
                // Only the plan's result is passed on; the view gets nothing else from the reply.
                view.showApprenticesDetail(detail.getResult());
            }

            @Override
            protected boolean isIgnoredError(ApprenticesPlanDetail detail) {
                // The server's msg is shown when the plan is refused.
                view.showAnchorError(detail.getMsg());
                return super.isIgnoredError(detail);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getMessage() can be null for some throwables, and showAnchorError then receives
                // null.
                view.showAnchorError(e.getMessage());
            }
        }));
    }

    public void addFavorite(String userId) {
        ApiClient.getInstance().followUser(userId, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                // Follow success goes through showAnchorLoading and unfollow success through
                // hideAnchorLoading. Neither method overrides the failure paths.
                view.showAnchorLoading();
            }
        }));
    }

    public void removeFavorite(String userId) {
        ApiClient.getInstance().unfollowUser(userId, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {
                view.hideAnchorLoading();
            }
        }));
    }
}
