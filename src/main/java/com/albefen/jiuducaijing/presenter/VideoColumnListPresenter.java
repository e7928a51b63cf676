/*
 * Loads the list of video columns and shows it in a VideoColumnListView, hiding the list on a
 * non-200 code or an error. The subscriber goes to getVideoColumns directly, without addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.VideoColumnListBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoColumnListView;

public class VideoColumnListPresenter extends BasePresenter<VideoColumnListView> {
    public VideoColumnListPresenter(VideoColumnListView view, Context context) {
        super(view, context);
    }

    public void loadVideoColumnList() {
        ApiClient.getInstance().getVideoColumns(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleColumnListResponse((VideoColumnListBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleColumnList((VideoColumnListBean) response);
            }

            public void handleColumnList(VideoColumnListBean response) {
                view.showColumnList(response);
            }

            protected boolean handleColumnListResponse(VideoColumnListBean response) {
                // A 200 code shows the list and returns true; any other code, null included, hides
                // it and lets the base class decide.
                if ("200".equals(response.getCode())) {
                    view.showColumnList(response);
                    return true;
                } else {
                    view.hideColumnList();
                    return super.isIgnoredError(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the list is hidden, as in the non-200 branch.
                super.onError(e);
                view.hideColumnList();
            }
        });
    }
}
