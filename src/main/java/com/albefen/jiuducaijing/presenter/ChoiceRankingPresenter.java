/*
 * Requests a ranking list for a rank type and time type and shows its result in a
 * ChoiceRankingView. Any response routed to isIgnoredError, and any failure, hides the ranking
 * instead.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChoiceRankingView;

public class ChoiceRankingPresenter extends BasePresenter<ChoiceRankingView> {

    public ChoiceRankingPresenter(ChoiceRankingView choiceRankingView, Context context) {
        super(choiceRankingView, context);
    }

    public void loadChoiceRanking(String rankType, String insTimeType) {
        BaseSubscriber subscriber = new BaseSubscriber<ChoiceRankingInfo>() {

            @Override
            protected boolean isIgnoredError(ChoiceRankingInfo t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(ChoiceRankingInfo data) {
                display(data);
            }

            public void display(ChoiceRankingInfo choiceRankingInfo) {
                view.showChoiceRanking(choiceRankingInfo.getResult());
            }

            // This calls hideChoiceRanking and returns true for every response that reaches it,
            // whatever its code. showChoiceRanking is reached only through onSuccess.
            protected boolean checkResult(ChoiceRankingInfo choiceRankingInfo) {
                view.hideChoiceRanking();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Failures hide the ranking without calling the base onError.
                view.hideChoiceRanking();
            }

        };
        ApiClient.getInstance().getRankList(rankType, insTimeType, addCallback(subscriber));

    }

}
