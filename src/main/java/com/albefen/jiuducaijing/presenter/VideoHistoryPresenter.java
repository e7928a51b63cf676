/*
 * Loads the play history page by page and deletes single entries, reporting to a VideoHistoryView.
 * Both requests go through addCallback. Each isIgnoredError override updates the view and then
 * returns the base class's answer, and each onError pairs the base handling with a view call.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.VideoHistoryBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoHistoryView;

public class VideoHistoryPresenter extends BasePresenter<VideoHistoryView> {
    public VideoHistoryPresenter(VideoHistoryView view, Context context) {
        super(view, context);
    }

    public void loadVideoHistory(final int page) {
        // Each page is requested with a fixed 20 as the second argument.
        ApiClient.getInstance().getPlayHistory(page, 20, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleHistoryResponse((VideoHistoryBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleHistory((VideoHistoryBean) response);
            }

            public void handleHistory(VideoHistoryBean response) {
                // Only exactly page 1 is first: page 2 and page 0 give false.
                view.showVideoHistory(response, page == 1);
            }

            protected boolean handleHistoryResponse(VideoHistoryBean response) {
                // A 200 code shows the list and any other code, null included, the empty state.
                // Unlike the comment, program and choice list loads, which return true, this one
                // returns the base class's answer.
                if ("200".equals(response.getCode())) {
                    view.showVideoHistory(response, page == 1);
                } else {
                    view.showVideoHistoryEmpty(page == 1);
                }
                return super.isIgnoredError(response);
            }

            @Override
            public void onError(Throwable e) {
                // The empty state is shown before the base error handling, the reverse of the
                // order in removeHistory's onError.
                view.showVideoHistoryEmpty(page == 1);
                super.onError(e);
            }
        }));
    }


    /**
     * 删除历史记录
     */
    public void removeHistory(String id) {
        ApiClient.getInstance().deletePlayHistory(id, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleRemovedResponse((EmptyBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleRemoved((EmptyBean) response);
            }

            public void handleRemoved(EmptyBean response) {
                // A successful delete calls hideVideoHistory.
                view.hideVideoHistory();
            }

            protected boolean handleRemovedResponse(EmptyBean response) {
                // clearVideoHistory runs on this path and in onError, and the base class then
                // decides the return value.
                view.clearVideoHistory();
                return super.isIgnoredError(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs first here, then clearVideoHistory.
                view.clearVideoHistory();
            }
        }));
    }
}
