/*
 * Drives an anchor detail screen. Each public method starts one ApiClient request and gives it an
 * anonymous BaseSubscriber registered through addCallback, so detach can cancel it. On success,
 * the subscriber casts the BaseInfo to that request's bean type and forwards it or its result to
 * the AnchorDetailView. On a server error, isIgnoredError forwards the bean or its code to an
 * error or result method of the view, and in every method here it returns true.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AnchorDetailView;

public class AnchorPresenter extends BasePresenter<AnchorDetailView> {
    private BaseSubscriber<SmallVideoBean> videoCallback;
    private boolean loading;

    public AnchorPresenter(AnchorDetailView view, Context context) {
        super(view, context);
    }

    /**
     * Fetches the anchor user for uid. Success hands the bean's result to onAnchorUser. For any
     * code, isIgnoredError passes that code to showAnchorError and returns true.
     */
    public void loadAnchorUser(String uid) {
        ApiClient.getInstance().getAnchorUserInfo(uid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkAnchorUser((AnchorUserBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onAnchorUser((AnchorUserBean) data);
            }

            public void onAnchorUser(AnchorUserBean data) {
                view.onAnchorUser(data.getResult());
            }

            protected boolean checkAnchorUser(AnchorUserBean data) {
                view.showAnchorError(data.getCode());
                return true;
            }

            // A network failure goes through super.onError and shows its message as an error.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showAnchorError(e.getMessage());
            }
        }));
    }

    /**
     * Unfollows uid. Success only hides the loading view. isIgnoredError hands the whole EmptyBean
     * to onAnchorActionResult and returns true, so the view reads the code itself.
     */
    public void unfollow(String uid) {
        ApiClient.getInstance().unfollowUser(uid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkUnfollow((EmptyBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onUnfollow((EmptyBean) data);
            }

            public void onUnfollow(EmptyBean data) {
                view.hideAnchorLoading();
            }

            protected boolean checkUnfollow(EmptyBean data) {
                view.onAnchorActionResult(data);
                return true;
            }
        }));
    }

    /**
     * Follows uid. Success asks the view to refresh the anchor and passes no data. isIgnoredError
     * passes the EmptyBean to onAnchorFollowResult and returns true.
     */
    public void follow(String uid) {
        ApiClient.getInstance().followUser(uid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkFollow((EmptyBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onFollow((EmptyBean) data);
            }

            public void onFollow(EmptyBean data) {
                view.refreshAnchor();
            }

            protected boolean checkFollow(EmptyBean data) {
                view.onAnchorFollowResult(data);
                return true;
            }
        }));
    }

    /**
     * Loads the apprentice plan for uid and memberId. Success passes the plan's result to
     * onApprenticesPlanDetail.
     */
    public void loadApprenticePlan(String uid, String memberId) {
        ApiClient.getInstance().getApprenticesPlan(uid, memberId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkApprenticePlan((ApprenticesPlanDetail) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onApprenticePlan((ApprenticesPlanDetail) data);
            }

            public void onApprenticePlan(ApprenticesPlanDetail data) {
                view.onApprenticesPlanDetail(data.getResult());
            }

            protected boolean checkApprenticePlan(ApprenticesPlanDetail data) {
                // A code of exactly "200" still shows the plan, just as onSuccess would, and any
                // other code goes to showAnchorMessage. Both branches return true. Because equals
                // is called on getCode(), the code must be non-null.
                if (data.getCode().equals("200")) {
                    view.onApprenticesPlanDetail(data.getResult());
                } else {
                    view.showAnchorMessage(data.getCode());
                }
                return true;
            }
        }));
    }
}
