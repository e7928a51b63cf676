/*
 * Fetches one choice item by id and passes its result to a ChoiceItemView. It relies on
 * ChoiceRankingPresenter's constructor and view field, which is cast to ChoiceItemView in each
 * callback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChoiceItemView;

public class ChoiceDetailPresenter extends ChoiceRankingPresenter {

    public ChoiceDetailPresenter(ChoiceItemView view, Context context) {
        super(view, context);
    }

    public void loadChoiceDetail(String id) {
        ApiClient.getInstance().getChoiceItem(id, addCallback(new BaseSubscriber<ChoiceItemInfo>() {
            @Override
            public void onSuccess(ChoiceItemInfo choiceItemInfo) {
                ((ChoiceItemView) view).showChoiceItem(choiceItemInfo.getResult());
            }

            // Any response reaching here only hides loading and returns true; the item is not
            // shown.
            @Override
            protected boolean isIgnoredError(ChoiceItemInfo choiceItemInfo) {
                ((ChoiceItemView) view).hideLoading();
                return true;
            }

            // onError does not call super.onError, so only hideLoading runs on a failure.
            @Override
            public void onError(Throwable e) {
                ((ChoiceItemView) view).hideLoading();
            }
        }));
    }
}
