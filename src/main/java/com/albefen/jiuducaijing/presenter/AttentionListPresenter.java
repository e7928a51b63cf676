/*
 * Loads pages of recommendation data and sends like toggles, reporting both to an
 * AttentionListView. Responses are converted by AttentionHelper.toAttentionResults before they
 * reach the view. Every list update also carries the flag page <= 1, so it is true for pages 0 and
 * 1 and false from page 2 on. The feed subscriber is passed straight to ApiClient, while the
 * toggle subscriber is wrapped by addCallback.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.HomeRecommendBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.fragment.main.attention.AttentionHelper;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.AttentionListView;

public class AttentionListPresenter extends BasePresenter<AttentionListView> {

    public AttentionListPresenter(AttentionListView view, Context context) {
        super(view, context);
    }

    public void loadRecommend(final int page){
        BaseSubscriber subscriber = new BaseSubscriber<HomeRecommendBean>() {

            @Override
            protected boolean isIgnoredError(HomeRecommendBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(HomeRecommendBean data) {
                display(data);
            }

            public void display(HomeRecommendBean bean) {
                view.showAttentionList(AttentionHelper.toAttentionResults(bean), page <= 1);
            }

            // A "200" response goes to showAttentionList and returns true. Any other code is still
            // converted and passed to appendAttentionList, then returns false.
            protected boolean checkResult(HomeRecommendBean bean) {
                if ("200".equals(bean.getCode())) {
                    view.showAttentionList(AttentionHelper.toAttentionResults(bean), page <= 1);
                    return true;
                }else{
                    view.appendAttentionList(AttentionHelper.toAttentionResults(bean), page <= 1);
                }
                return false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure appendAttentionList receives null, so the view must accept a null
                // list.
                view.appendAttentionList(null, page <= 1);
            }

        };
        // The page is sent as a string through concatenation, so page 3 becomes "3", between the
        // fixed "5" and "0" arguments.
        ApiClient.getInstance().getHomeRecommend("5",page+"","0", subscriber);
    }

    /**
     * type is final so the result callback can echo it back to the view together with the row
     * position.
     */
    public void toggleAttention(final String type,String value, String isAdd, final int position){
        BaseSubscriber subscriber = new BaseSubscriber<StringBean>() {

            @Override
            protected boolean isIgnoredError(StringBean t) {
                return checkResult(t);
            }

            @Override
            public void onSuccess(StringBean data) {
                display(data);
            }

            public void display(StringBean result) {
                view.showAttentionResult(type, result.getResult(),position);
            }

            protected boolean checkResult(StringBean t) {
                // The code is compared by calling equals on it, so it must be non-null here. The
                // null-tolerant "200".equals form is used elsewhere. Other codes are decided by
                // the base class.
                if (t.getCode().equals("200")) {
                    view.showAttentionResult(type, t.getResult(),position);
                    return true;
                }
                return super.isIgnoredError(t);
            }

        };
        // Note the argument order: value, then type, then isAdd.
        ApiClient.getInstance().thumbUp(value, type, isAdd, addCallback(subscriber));

    }

}
