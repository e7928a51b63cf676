/*
 * Loads one column's main data by numeric id and hands it to a VideoColumnMainView. It calls
 * showColumnMain on success and for 200 replies on the isIgnoredError path, updateColumnMain for
 * any other code, and hideColumnMain after an error. The request goes through addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoColumnMainView;

public class VideoColumnMainPresenter extends BasePresenter<VideoColumnMainView> {
    public VideoColumnMainPresenter(VideoColumnMainView view, Context context) {
        super(view, context);
    }

    public void loadVideoColumnMain(final int id) {
        ApiClient.getInstance().getVideoColumnMain(id, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleColumnMainResponse((VideoColumnMainBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleColumnMain((VideoColumnMainBean) response);
            }

            public void handleColumnMain(VideoColumnMainBean response) {
                view.showColumnMain(response);
            }

            protected boolean handleColumnMainResponse(VideoColumnMainBean response) {
                // Both branches pass the same bean to the view; only the method differs. The
                // override always returns true, and a null code goes to updateColumnMain.
                if ("200".equals(response.getCode())) {
                    view.showColumnMain(response);
                } else {
                    view.updateColumnMain(response);
                }
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then hideColumnMain.
                super.onError(e);
                view.hideColumnMain();
            }
        }));
    }
}
