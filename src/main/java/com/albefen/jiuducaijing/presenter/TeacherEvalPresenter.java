/*
 * Sends a problem report through askProblem and maps the response to LoadingView calls. Success
 * and a "200" code call showLoading, and code "1074" calls showLoadError. Any other code hides
 * loading and defers to the base isIgnoredError.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.LoadingView;

public class TeacherEvalPresenter extends BasePresenter<LoadingView> {
    public TeacherEvalPresenter(LoadingView loadingView, Context context) {
        super(loadingView, context);
    }

    /**
     * problemcode, problemtitle and ask_content go to askProblem unchanged; the subscriber does
     * not use them.
     */
    public void submitReport(String problemcode, final String problemtitle, final String ask_content) {
        ApiClient.getInstance().askProblem(problemcode, problemtitle, ask_content, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                EmptyBean eb = (EmptyBean) baseInfo;
                return handleReportCode(eb);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean eb = (EmptyBean) baseInfo;
                handleReportSuccess(eb);
            }


            public void handleReportSuccess(EmptyBean baseInfo) {
                view.showLoading();

            }


            // getCode() is called with equals on it, so the code must be non-null here. Example:
            // "1074" calls showLoadError and returns true, while "500" calls hideLoading and
            // returns the base result.
            protected boolean handleReportCode(EmptyBean baseInfo) {
                boolean isCanceled = false;
                if (baseInfo.getCode().equals("200")) {
                    view.showLoading();
                    isCanceled = true;
                } else if (baseInfo.getCode().equals("1074")) {
                    view.showLoadError();
                    isCanceled = true;
                } else {
                    view.hideLoading();
                    isCanceled = super.isIgnoredError(baseInfo);
                }
                return isCanceled;
            }
        }));
    }
}
