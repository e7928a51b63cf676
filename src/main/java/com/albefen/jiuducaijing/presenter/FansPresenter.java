/*
 * Drives a paged fans list and follow actions for a FansListView. loadFans and loadMoreFans share
 * one subscriber shape but call getMyFans and getMyFocus respectively. Page 1 or lower passes true
 * to onFansList and later pages pass false. followUser and unfollowUser report back to the view
 * with a list position.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.FansBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.FansListView;

public class FansPresenter extends BasePresenter<FansListView> {
    public FansPresenter(FansListView view, Context context) {
        super(view, context);
    }

    /**
     * page is sent as a string, so 2 becomes "2".
     */
    public void loadFans(final int page) {
        ApiClient.getInstance().getMyFans(page + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkFansCode((FansBean) info);


            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleFans((FansBean) info);
            }

            public void handleFans(FansBean info) {
                // Example: page 1 passes true and page 3 passes false. Page 0 or a negative page
                // also passes true, since only page > 1 gives false.
                if (page > 1) {
                    view.onFansList(info.getResult(), false);
                } else {
                    view.onFansList(info.getResult(), true);
                }
            }

            // Ignores the response code. Page 1 shows loading and returns true, and any other page
            // shows the empty state and returns false. Page 0 therefore takes the else branch here
            // but the true branch in handleFans.
            protected boolean checkFansCode(FansBean info) {
                boolean handled = false;
                if (page == 1) {
                    view.showFansLoading();
                    handled = true;
                } else {
                    view.showFansEmpty();
                }
                return handled;
            }

            @Override
            public void onError(Throwable e) {
                // Mirrors checkFansCode without calling super.onError.
                if (page == 1) {
                    view.showFansLoading();
                } else {
                    view.showFansEmpty();
                }
            }
        }));
    }


    /**
     * Same subscriber as loadFans but requests getMyFocus, so both lists reach the view through
     * onFansList.
     */
    public void loadMoreFans(final int page) {
        ApiClient.getInstance().getMyFocus(page + "", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkFansCode((FansBean) info);


            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleFans((FansBean) info);
            }

            public void handleFans(FansBean info) {
                if (page > 1) {
                    view.onFansList(info.getResult(), false);
                } else {
                    view.onFansList(info.getResult(), true);
                }
            }

            protected boolean checkFansCode(FansBean info) {
                boolean handled = false;
                if (page == 1) {
                    view.showFansLoading();
                    handled = true;
                } else {
                    view.showFansEmpty();
                }
                return handled;
            }

            @Override
            public void onError(Throwable e) {
                if (page == 1) {
                    view.showFansLoading();
                } else {
                    view.showFansEmpty();
                }
            }
        }));
    }

    /**
     * Calls showFansCount with position. The subscriber is handed to ApiClient directly, without
     * addCallback.
     */
    public void followUser(String
                                   userId, final int position) {
        ApiClient.getInstance().followUser(userId, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkFollowCode((EmptyBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleFollowResult((EmptyBean) info);
            }

            public void handleFollowResult(EmptyBean info) {
                view.showFansCount(position);
            }

            // On "200" updates the count, then defers to BaseSubscriber's own isIgnoredError for
            // the return value. A null code throws on equals.
            protected boolean checkFollowCode(EmptyBean info) {
                if (info.getCode().equals("200")) {
                    view.showFansCount(position);
                }
                return super.isIgnoredError(info);
            }
        });
    }

    public void unfollowUser(String followId, final int follow_position) {
        ApiClient.getInstance().unfollowUser(followId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo info) {
                return checkUnfollowCode((EmptyBean) info);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleUnfollowResult((EmptyBean) info);
            }

            public void handleUnfollowResult(EmptyBean info) {
                view.onFansFollowed(follow_position);
            }

            // Calls onFansUnfollowed for every response and returns true, while onSuccess calls
            // onFansFollowed with the same position.
            protected boolean checkUnfollowCode(EmptyBean info) {
                view.onFansUnfollowed(follow_position);
                return true;
            }
        }));
    }
}
