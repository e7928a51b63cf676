/*
 * Asks the server whether past analysis is available. The request combines the caller's account id
 * and result string with the current user's id from UserInfo.getPerson(). Success passes the
 * bean's result to showPastInfo. Failure runs the base handling and then calls onPastDone. With no
 * isIgnoredError override, response codes get BaseSubscriber's default handling.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.view.PastInfoView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;

/**
 * 直播间往期
 */

public class LivePastPresenter extends BasePresenter<PastInfoView> {

    public LivePastPresenter(PastInfoView view, Context context) {
        super(view, context);
    }

    /**
     * 检查当前是否可用往期分析
     */
    public void checkIsPast(String useraccid,String result){
        BaseSubscriber subscriber = new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo info) {
                IsPastInfo pastInfo = (IsPastInfo) info;
                showPast(pastInfo);
            }

            public void showPast(IsPastInfo pastInfo){
                view.showPastInfo(pastInfo.getResult());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onPastDone();
            }

        };
        // UserInfo.getPerson() is read when the request is built, so a current user must exist at
        // call time. Its id is sent between useraccid and result.
        ApiClient.getInstance().getIsPast(useraccid, UserInfo.getPerson().getUserid(),result,addCallback(subscriber));
    }
}
