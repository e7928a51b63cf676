/*
 * Opens the issue screen and casts votes for an ErrorView. openIssue only builds an Intent for
 * HYIssueActivity and makes no network call. voteIssue sends one vote, maps success to hideError
 * and maps a network failure to showErrorDetail.
 */
package com.albefen.jiuducaijing.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.faqs.HYIssueActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ErrorView;

public class IssuePresenter extends BasePresenter<ErrorView> {
    public IssuePresenter(ErrorView view, Context context) {
        super(view, context);
    }

    /**
     * The extras use the keys "url", "title" and "type", and the started activity has to read them
     * under those same names.
     */
    public void openIssue(Activity activity, String url, String title, String type) {
        Intent intent = new Intent(activity, HYIssueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void voteIssue(String voteId) {
        // There is no isIgnoredError override, so server error codes get the inherited handling.
        ApiClient.getInstance().addVote(voteId, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo data) {
                onVoteSuccess((EmptyBean) data);
            }

            public void onVoteSuccess(EmptyBean data) {
                view.hideError();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called. The view gets the tag "vote", a null second
                // argument and the throwable.
                view.showErrorDetail("vote",null, e);
            }
        }));
    }
}
