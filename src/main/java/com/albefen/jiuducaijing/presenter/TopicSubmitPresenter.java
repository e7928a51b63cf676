/*
 * Posts a comment for the given id, with its text and file paths, through addStockComment and
 * passes the subscriber directly. The response then toggles the view's paging-loading state.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.PagingView;

import java.util.List;

public class TopicSubmitPresenter extends BasePresenter<PagingView> {
    public TopicSubmitPresenter(PagingView view, Context context) {
        super(view, context);
    }

    public void submitTopic(String id, String text, List<String> files) {
        ApiClient.getInstance().addStockComment(id, text, "1", "1", files, new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(StringBean data) {
                view.showPagingLoading();
            }

            @Override
            protected boolean isIgnoredError(StringBean data) {
                return handleIgnoredError(data);
            }

            // A code of "200" in the ignored path is treated like success and returns true. Any
            // other code hides the loading state and then defers to the default ignored-error
            // decision.
            protected boolean handleIgnoredError(StringBean data) {
                if (data.getCode().equals("200")) {
                    view.showPagingLoading();
                    return true;
                } else {
                    view.hidePagingLoading();
                }
                return super.isIgnoredError(data);
            }
        });
    }
}
