/*
 * Sends a single setSignature request with the given template id and reports the returned
 * EmptyBean to the view. The success path and the code-"200" ignored path both end in
 * showEmptyAction, while other codes end in updateEmptyAction.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.EmptyActionView;

public class SimpleActionPresenter extends BasePresenter<EmptyActionView> {
    public SimpleActionPresenter(EmptyActionView view, Context context) {
        super(view, context);
    }

    public void submitAction(String templateId) {
        ApiClient.getInstance().setSignature(templateId, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                handleSuccess(data);
            }

            public void handleSuccess(EmptyBean data) {
                view.showEmptyAction(data);
            }

            @Override
            protected boolean isIgnoredError(EmptyBean data) {
                return handleIgnoredError(data);
            }

            // A null body updates nothing, but true is still returned. Every ignored-error
            // response is therefore reported as handled here, whether or not data is null.
            protected boolean handleIgnoredError(EmptyBean data) {
                if (data != null) {
                    if ("200".equals(data.getCode())) {
                        view.showEmptyAction(data);
                    } else {
                        view.updateEmptyAction(data);
                    }
                }
                return true;
            }
        }));
    }
}
