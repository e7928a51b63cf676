/*
 * Loads pages of comments for a stock into an IndividualCommentView and uploads a comment with
 * pictures. The submitting flag is shared by the request callbacks and guards only first-page
 * loads: a new request for page "1" is dropped while one is in flight. The success, ignored-error
 * and network-error paths each clear the flag again.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.IndividualCommentChildBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.IndividualCommentView;

import java.util.List;

public class CommentPresenter2 extends BasePresenter<IndividualCommentView> {
    /**
     * Set before every comment request whatever the page, but read only when page is "1".
     */
    private boolean submitting;

    public CommentPresenter2(IndividualCommentView view, Context context) {
        super(view, context);
    }

    /**
     * page must be non-null, since equals is called on it. A later page such as "2" is always
     * sent, even while another request runs, and it sets submitting too.
     */
    public void submitComment(String stockId, String page) {
        // page "1" is not requested again while a request is running
        if (page.equals("1") && submitting) {
            return;
        }
        submitting = true;
        ApiClient.getInstance().getAddedComments(stockId, page, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkIndividualComment((IndividualCommentChildBean) data);
            }

            public void onIndividualComment(IndividualCommentChildBean data) {
                view.showIndividualComment(data.getResult());
                submitting = false;
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onIndividualComment((IndividualCommentChildBean) data);
            }

            // For any code, this clears the flag and returns true, and the view is not told.
            protected boolean checkIndividualComment(IndividualCommentChildBean data) {
                submitting = false;
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideIndividualLoading();
                submitting = false;
            }
        }));
    }

    /**
     * Uploads picPaths as a comment by userId in roomId. The two fixed string arguments are passed
     * to addStockComment unchanged.
     */
    public void submitImages(String userId, String roomId, List<String> picPaths) {
        ApiClient.getInstance().addStockComment(userId, roomId, "1", "2", picPaths, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo data) {
                return checkImagesSubmitted((StringBean) data);
            }

            @Override
            public void onSuccess(BaseInfo data) {
                onImagesSubmitted((StringBean) data);
            }

            public void onImagesSubmitted(StringBean data) {
                view.showIndividualLoading();
            }

            // A "200" code shows the loading view, just as success does, and returns true. Any
            // other code returns the inherited isIgnoredError result. A null code would throw on
            // equals.
            protected boolean checkImagesSubmitted(StringBean data) {
                boolean result = false;
                if (data.getCode().equals("200")) {
                    view.showIndividualLoading();
                    result = true;
                } else {
                    result = super.isIgnoredError(data);
                }
                return result;
            }
        }));
    }
}
