/*
 * Sends five answer-page requests through the ApiClient singleton, each wrapped by addCallback,
 * and routes every reply to the AnswerDetailPageView through an anonymous BaseSubscriber. Each
 * subscriber casts the generic BaseInfo to the bean of its own request, so a reply of another type
 * would throw ClassCastException. The two paged loads turn the page number into a first-page flag
 * for the view. The two paged loads and the share load also override isIgnoredError, so the view
 * is called on that path as well as on success. The view field and addCallback are inherited from
 * BasePresenter.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AnswerDetailPage;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.UserAnswerDetailsBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AnswerDetailPageView;

public class AnswerPresenter5 extends BasePresenter<AnswerDetailPageView> {
    public AnswerPresenter5(AnswerDetailPageView view, Context context) {
        super(view, context);

    }
    /**
     * 依靠个人的问答页面
     */
    public void loadUserAnswerDetails(String uid, final int page) {
        // page is a final parameter so the anonymous subscriber can still read it when the reply
        // arrives, after this method has returned.
        ApiClient.getInstance().getUserAnswerDetails(uid, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleUserAnswerDetailsResponse((UserAnswerDetailsBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleUserAnswerDetails((UserAnswerDetailsBean) response);
            }

            public void handleUserAnswerDetails(UserAnswerDetailsBean response) {
                // Only pages above 1 count as later pages: page 2 passes false, while page 1, 0 or
                // a negative page all pass true.
                if (page > 1) {
                    view.showAnswerUserDetail(response, false);
                } else {
                    view.showAnswerUserDetail(response, true);
                }
            }

            protected boolean handleUserAnswerDetailsResponse(UserAnswerDetailsBean response) {
                // The loading indicator is hidden only on this path; onSuccess never calls
                // hideAnswerDetailLoading.
                view.hideAnswerDetailLoading();
                // The base class still decides the return value, so this override adds a view call
                // without changing the outcome.
                return super.isIgnoredError(response);
            }
        }));
    }
    /**
     * 问答需求
     */
    public void loadAnswerDetailPage(String mid, final int page) {
        ApiClient.getInstance().getAnswerDetailPage(mid, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleAnswerDetailPageResponse((AnswerDetailPage) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleAnswerDetailPage((AnswerDetailPage) response);
            }

            public void handleAnswerDetailPage(AnswerDetailPage response) {
                // Same first-page rule as the user answer list: page 3 passes false, page 1 passes
                // true.
                if (page > 1) {
                    view.showAnswerDetailPage(response, false);
                } else {
                    view.showAnswerDetailPage(response, true);
                }
            }

            protected boolean handleAnswerDetailPageResponse(AnswerDetailPage response) {
                // As in the user answer list, hiding the loader is a side effect and the base
                // class keeps the decision.
                view.hideAnswerDetailLoading();
                return super.isIgnoredError(response);
            }
        }));
    }

    /**
     * 用于 问答用户
     */
    public void loadUserAccount() {
        ApiClient.getInstance().getUserAccount(addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo response) {
                handleUserAccount((UserAccount) response);
            }

            public void handleUserAccount(UserAccount response) {
                // getResult() is handed over as returned. There is no isIgnoredError or onError
                // override, so every other outcome gets only the base handling.
                view.showAnswerAccount(response.getResult());
            }
        }));
    }
    /**
     * 围观（付费查看回答）的请求
     */
    public void payToWatch(String problemId) {
        // Only onSuccess is overridden, so this subscriber adds no view call on any other outcome.
        ApiClient.getInstance().sendOneMoney(problemId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo response) {
                handleFollow((EmptyBean) response);
            }

            // A successful payment only calls showAnswerDetailLoading on the view; nothing else is
            // updated.
            public void handleFollow(EmptyBean response) {
                view.showAnswerDetailLoading();
            }
        }));
    }
    /**
     * 分享
     */
    public void loadShareInfo(String mid) {
        // A fixed first argument is sent ahead of mid.
        ApiClient.getInstance().getShareInfo("6", mid, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleShareInfoResponse((ShareBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleShareInfo((ShareBean) response);
            }

            public void handleShareInfo(ShareBean response) {
                view.showShareInfo(response.getResult());
            }

            protected boolean handleShareInfoResponse(ShareBean response) {
                // refreshAnswerDetail runs here and in onError but never from onSuccess. The base
                // class still decides the return value.
                view.refreshAnswerDetail();
                return super.isIgnoredError(response);
            }

            @Override
            public void onError(Throwable e) {
                // The view is refreshed before the base error handling runs.
                view.refreshAnswerDetail();
                super.onError(e);
            }
        }));
    }
}
