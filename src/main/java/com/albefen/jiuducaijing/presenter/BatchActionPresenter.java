/*
 * Posts a stock comment with text and a list of images, and reports the outcome to a ProgressView.
 * Success can reach the view in two ways: through onSuccess, or through isIgnoredError when the
 * response code is "200". Non-200 responses and thrown errors both hide progress before falling
 * back to BaseSubscriber's own handling.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ProgressView;

import java.util.List;

public class BatchActionPresenter extends BasePresenter<ProgressView> {

    public BatchActionPresenter(ProgressView view, Context context) {
        super(view, context);
    }

    public void submitImages(String userId, String content, List<String> imgList) {
        BaseSubscriber s = new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo responseBody) {
                // The cast assumes the comment response is decoded as a StringBean, as onSuccess
                // also does.
                return checkResult((StringBean) responseBody);
            }

            @Override
            public void onSuccess(BaseInfo info) {
                handleResult((StringBean) info);
            }

            public void handleResult(StringBean item) {
                // The StringBean content is not read; only the fact of success reaches the view.
                view.onSubmitSuccess();
            }

            // A "200" code is consumed here and reported like success. Any other code hides
            // progress and defers to the base class.
            protected boolean checkResult(StringBean bean) {
                boolean consume;
                if ("200".equals(bean.getCode())) {
                    consume = true;
                    view.onSubmitSuccess();
                } else {
                    view.hideProgress();
                    consume = super.isIgnoredError(bean);
                }
                return consume;
            }

            @Override
            public void onError(Throwable e) {
                // Progress is hidden before the base handler runs, so a failed call does not leave
                // the indicator showing.
                view.hideProgress();
                super.onError(e);
            }
        };
        ApiClient.getInstance().addStockComment(userId, content, "5", "2", imgList, addCallback(s));
    }
}
