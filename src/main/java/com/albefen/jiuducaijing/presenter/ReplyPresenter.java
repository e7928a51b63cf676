/*
 * Sends a thumb-up request with a question id, an answer id and a flag. The returned count string
 * goes to the view together with the caller's list position. The class extends
 * UserHomepageProgramPresenter, bound to UserHomepageListView.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageListView;

/**
 * 提交点赞请求，并把返回的数量交给视图刷新对应位置。
 */

public class ReplyPresenter extends UserHomepageProgramPresenter<UserHomepageListView> {

    public ReplyPresenter(UserHomepageListView view, Context context) {
        super(view, context);
    }


    /**
     * position is captured unchanged and passed back, so the view can tell which row the count
     * belongs to.
     */
    public void sendReply(String questionId, String answerId, String flag, final int position) {
        ApiClient.getInstance().thumbUp(questionId, answerId, flag, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                return checkReply((StringBean) baseInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                showReply((StringBean) baseInfo);
            }

            public void showReply(StringBean bean) {
                view.showHomepageListCount(bean.getResult(), position);
            }

            // Only code "200" updates the view, but the hook returns true for every code.
            protected boolean checkReply(StringBean bean) {
                if (bean.getCode().equals("200")) {
                    view.showHomepageListCount(bean.getResult(), position);
                }
                return true;
            }
        }));
    }
}
