/*
 * Loads paged video comments and sends comment likes, forwarding each reply to a CommentsView.
 * Both requests go through addCallback and an anonymous BaseSubscriber whose isIgnoredError
 * override reads the reply's code string itself. The comment load captures the page to tell the
 * view whether it is the first page, and the like captures the list position so the view can
 * update that row.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.CommentsView;

public class CommentsPresenter extends BasePresenter<CommentsView> {
    public CommentsPresenter(CommentsView view, Context context) {
        super(view, context);
    }

    public void loadComments(String id, final int page) {
        // The page is sent as a string, so page 3 becomes "3". The last argument is a fixed value.
        ApiClient.getInstance().getVideoComments(id, page + "", "10", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleCommentsResponse((CommentsListBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleComments((CommentsListBean) response);
            }

            public void handleComments(CommentsListBean response) {
                // Only exactly page 1 is first: page 2 and page 0 both pass false.
                view.showComments(response.getResult(), page == 1);
            }

            protected boolean handleCommentsResponse(CommentsListBean response) {
                // Putting the literal first keeps a null code from throwing; a null code falls to
                // showCommentsEmpty. This override returns true for every code and never consults
                // the base isIgnoredError.
                if ("200".equals(response.getCode())) {
                    view.showComments(response.getResult(), page == 1);
                } else {
                    view.showCommentsEmpty(page == 1);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs first, then the view shows its state for the page.
                view.showCommentsState(page == 1);
            }
        }));
    }


    /**
     * 普通回复的点赞
     */
    public void loadCommentStatus(String id, final int position) {
        // The id goes first, followed by two fixed values.
        ApiClient.getInstance().thumbUp(id, "350", "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleStatusResponse((StringBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleStatus((StringBean) response);
            }

            public void handleStatus(StringBean response) {
                view.showCommentResult(position,response.getResult());
            }

            protected boolean handleStatusResponse(StringBean response) {
                // Unlike the literal-first check above, a null code throws NullPointerException
                // here. A 200 code updates the row at position and returns true; any other code
                // hides the comments and lets the base class decide.
                if (response.getCode().equals("200")) {
                    view.showCommentResult(position,response.getResult());
                    return true;
                } else {
                    view.hideComments();
                    return super.isIgnoredError(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // hideComments runs after the base error handling, matching the non-200 branch.
                view.hideComments();
            }
        }));
    }
}
