/*
 * Drives collect, read, like and share actions for a CoffeeView, each issuing one ApiClient
 * request whose anonymous BaseSubscriber is registered through addCallback. Successful results
 * flow to view methods: the collect result to showListData, the like result with the caller's
 * position to showMessageWithCode, and a share link combined with the caller's name and image URL
 * to showInfo. Handling of non-success responses differs per call: some codes are absorbed and
 * shown as an empty list, others fall back to the base isIgnoredError.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MyCollectInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.CoffeeView;

public class CollectPresenter extends BasePresenter<CoffeeView> {

    public CollectPresenter(CoffeeView view, Context context) {
        super(view, context);
    }

    /**
     * 取消或新增收藏
     */
    public void toggleCollect(String informationId, int click) {
        // click is forwarded unchanged to getMyCollects. Only the result of a successful response
        // reaches showListData.
        ApiClient.getInstance().getMyCollects(informationId, click, addCallback(new BaseSubscriber<MyCollectInfo>() {
            @Override
            public void onSuccess(MyCollectInfo myCollectInfo) {
                view.showListData(myCollectInfo.getResult());
            }

            @Override
            protected boolean isIgnoredError(MyCollectInfo myCollectInfo) {
                // Both "4000" and "200" show the empty list and return true; any other code
                // returns false without consulting super.isIgnoredError.
                boolean result = false;
                String code = myCollectInfo.getCode();
                if (code.equals("4000")) {
                    view.showListEmpty();
                    result = true;
                } else if (code.equals("200")) {
                    view.showListEmpty();
                    result = true;
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                // A failure detaches the view and skips super.onError.
                view.detach();
            }
        }));
    }

    public void markRead(String id) {
        // Only onSuccess is overridden, so rejected responses and errors go through
        // BaseSubscriber's own handling.
        ApiClient.getInstance().collectNewCourse("2", id, addCallback(new BaseSubscriber<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                view.hideLoading();
            }
        }));
    }

    /**
     * 点赞
     */
    public void loadRecommend(String id, int position) {
        ApiClient.getInstance().thumbUp(id, "10", "1", addCallback(new BaseSubscriber<StringBean>() {
            @Override
            public void onSuccess(StringBean baseInfo) {
                // position is captured from the caller so the view can tie the result to the entry
                // the caller named.
                view.showMessageWithCode(baseInfo.getResult(), position);
            }

            @Override
            protected boolean isIgnoredError(StringBean baseInfo) {
                boolean result = false;
                String code = baseInfo.getCode();
                if (code.equals("200")) {
                    view.showMessageWithCode(baseInfo.getResult(), position);
                    result = true;
                } else {
                    // On a non-"200" code the view gets showCount for the same position before the
                    // base decision is returned.
                    view.showCount(position);
                    result = super.isIgnoredError(baseInfo);
                }
                return result;

            }
        }));
    }

    /**
     * 分享
     */
    public void shareContent(String name, String imgUrl, String id) {
        ApiClient.getInstance().getShareInfo("5", id, addCallback(new BaseSubscriber<ShareBean>() {
            @Override
            public void onSuccess(ShareBean shareBean) {
                // Only shareLink is read from the response; name and imgUrl come from the caller's
                // arguments.
                view.showInfo(name, imgUrl, shareBean.getResult().getShareLink());
            }

            @Override
            protected boolean isIgnoredError(ShareBean shareBean) {
                // Both a rejected response and an error call showLoading before the base handling
                // runs.
                view.showLoading();
                return super.isIgnoredError(shareBean);
            }

            @Override
            public void onError(Throwable e) {
                view.showLoading();
                super.onError(e);
            }
        }));
    }
}
