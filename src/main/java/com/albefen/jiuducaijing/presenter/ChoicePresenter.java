/*
 * Loads two kinds of content for a ChoiceVideoView through ApiClient: a list from getOfficialRoom,
 * and small videos from getSmallVideo with a type the caller gives. Each load keeps its subscriber
 * in a field and unsubscribes the previous one if it is still active, so only the latest request
 * of each kind reaches the view. Failures go to showChoiceError, tagged 4002 for the list and 4003
 * for small videos. Each carries either the server's code or the literal "error".
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;
import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChoiceVideoView;

public class ChoicePresenter extends BasePresenter<ChoiceVideoView> {
    /**
     * Holds the current list request so that a repeated loadChoiceItems call can cancel it; it
     * stays null until the first load.
     */
    private BaseSubscriber<ChoiceItemInfo> choiceSubscriber;
    private BaseSubscriber<SmallVideoBean> smallVideoSubscriber;
    public static final int ERROR_CODE_2 = 4002;
    public static final int ERROR_CODE_3 = 4003;


    public ChoicePresenter(ChoiceVideoView view, Context context) {
        super(view, context);
    }

    public void loadChoiceItems() {
        // Unsubscribing a stale subscriber keeps an older, slower response from overwriting newer
        // data in the view.
        if (choiceSubscriber != null && !choiceSubscriber.isUnsubscribed()) {
            choiceSubscriber.unsubscribe();
        }

        choiceSubscriber = new BaseSubscriber<ChoiceItemInfo>() {

            @Override
            protected boolean isIgnoredError(ChoiceItemInfo baseInfo) {
                return checkChoiceItemInfo(baseInfo);
            }

            @Override
            public void onSuccess(ChoiceItemInfo choiceItemInfo) {
                handleChoiceItemInfo(choiceItemInfo);
            }

            public void handleChoiceItemInfo(ChoiceItemInfo choiceItemInfo) {
                view.onChoiceItemInfo(choiceItemInfo);
            }

            @Override
            public void onError(Throwable error) {
                view.showChoiceError(ERROR_CODE_2, "error");
            }

            // Reports the response code to the view first and then returns BaseSubscriber's own
            // isIgnoredError result. The view therefore gets the code every time this check runs.
            protected boolean checkChoiceItemInfo(ChoiceItemInfo choiceItemInfo) {
                view.showChoiceError(ERROR_CODE_2, choiceItemInfo.getCode());
                return super.isIgnoredError(choiceItemInfo);
            }
        };

        ApiClient.getInstance().getOfficialRoom(
                addCallback(choiceSubscriber));
    }

    public void loadSmallVideo(String type, Bundle bundle) {
        if (smallVideoSubscriber != null && !smallVideoSubscriber.isUnsubscribed()) {
            smallVideoSubscriber.unsubscribe();
        }

        smallVideoSubscriber = new BaseSubscriber<SmallVideoBean>() {
            @Override
            protected boolean isIgnoredError(SmallVideoBean baseInfo) {
                return checkSmallVideo(baseInfo);
            }

            @Override
            public void onSuccess(SmallVideoBean smallVideoBean) {
                handleSmallVideo(smallVideoBean);
            }

            public void handleSmallVideo(SmallVideoBean smallVideoBean) {
                // The caller's bundle is captured when the request starts and is handed back
                // unchanged alongside the result.
                view.onChoiceVideo(smallVideoBean, bundle);
            }

            @Override
            public void onError(Throwable error) {
                view.showChoiceError(ERROR_CODE_3, "error");
            }

            protected boolean checkSmallVideo(SmallVideoBean smallVideoBean) {
                view.showChoiceError(ERROR_CODE_3, smallVideoBean.getCode());
                return super.isIgnoredError(smallVideoBean);
            }
        };

        ApiClient.getInstance().getSmallVideo(type,
                addCallback(smallVideoSubscriber));
    }
}
