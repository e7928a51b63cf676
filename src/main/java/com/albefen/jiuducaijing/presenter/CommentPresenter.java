/*
 * Fetches two lists into a ListDataView, comments via getCommentList and likes via getLikeList,
 * using identical anonymous subscribers. On success the bean's result field goes to showListData.
 * In isIgnoredError, codes "200" and "4000" show the empty list and any other code detaches the
 * view, and the method returns true for every response. Errors detach the view before the base
 * onError runs.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CommentBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ListDataView;

public class CommentPresenter extends BasePresenter<ListDataView> {

    public CommentPresenter(ListDataView view, Context context) {
        super(view, context);
    }


        /**
         * Loads the comments for caseId. The CommentBean's result field is read directly, not
         * through a getter.
         */
        public void submitComment(String caseId) {
            ApiClient.getInstance().getCommentList(caseId, addCallback(new BaseSubscriber() {
                @Override
                protected boolean isIgnoredError(BaseInfo info) {
                    return checkCommentCode((CommentBean) info);
                }

                @Override
                public void onSuccess(BaseInfo info) {
                    showComments((CommentBean) info);
                }

                public void showComments(CommentBean info) {
                    view.showListData(info.result);
                }


               // Returns true for every code, so BaseSubscriber's own isIgnoredError is never
               // reached. A null code takes the detach branch, because the literals are on the
               // left of equals.
               protected boolean checkCommentCode(CommentBean info) {
                    if ("200".equals(info.getCode()) || "4000".equals(info.getCode())) {
                        view.showListEmpty();
                    } else {
                        view.detach();
                    }

                    return true;
                }

                @Override
                public void onError(Throwable e) {
                    view.detach();
                    super.onError(e);
                }
            }));
        }


/**
 * Same subscriber as submitComment but sent to getLikeList with answerId, so the like list also
 * arrives as a CommentBean and is shown through the same view calls.
 */
public void submitReply(String answerId) {
    ApiClient.getInstance().getLikeList(answerId, addCallback(new BaseSubscriber() {
        @Override
        protected boolean isIgnoredError(BaseInfo info) {
            return checkCommentCode((CommentBean) info);
        }

        @Override
        public void onSuccess(BaseInfo info) {
            showComments((CommentBean) info);
        }

        public void showComments(CommentBean info) {
            view.showListData(info.result);
        }


        protected boolean checkCommentCode(CommentBean info) {
            if ("200".equals(info.getCode()) || "4000".equals(info.getCode())) {
                view.showListEmpty();
            } else {
                view.detach();
            }

            return true;
        }

        @Override
        public void onError(Throwable e) {
            view.detach();
            super.onError(e);
        }
    }));
}

}
