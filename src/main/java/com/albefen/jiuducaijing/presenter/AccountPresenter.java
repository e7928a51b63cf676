/*
 * Fetches two lists for a MovableAccountView, the activity-area list and the open-account list.
 * Each request goes through ApiClient with a BaseSubscriber wrapped by addCallback. On success the
 * typed bean's getResult() goes to the matching view method. In the isIgnoredError hook, both
 * requests first ask the view to refresh and then return the base class's decision.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.MovableListBean;
import com.albefen.jiuducaijing.bean.OpenAccountBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.MovableAccountView;

public class AccountPresenter extends BasePresenter<MovableAccountView> {

    public AccountPresenter(MovableAccountView view, Context context) {
        super(view, context);
    }

    /**
     * 加载活动列表
     */
    public void loadMovableList() {
        // Both overrides cast the result to MovableListBean, so getActivityArea must deliver that
        // bean type; any other BaseInfo subclass would throw ClassCastException.
        ApiClient.getInstance().getActivityArea(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                MovableListBean movableListBean = (MovableListBean) result;
                return handleMovableEmpty(movableListBean);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                MovableListBean movableListBean = (MovableListBean) result;
                handleMovableList(movableListBean);
            }

            public void handleMovableList(MovableListBean result) {
                view.onMovableList(result.getResult());
            }

            protected boolean handleMovableEmpty(MovableListBean result) {
                // The refresh happens before the base decision is read, so the view is refreshed
                // whatever that decision turns out to be.
                view.refreshMovableAccount();
                return super.isIgnoredError(result);
            }
        }));
    }

    //开户列表

    /**
     * 加载开户列表
     */
    public void loadOpenAccount() {
        // The casts here rely on getOpenAccountList delivering an OpenAccountBean.
        ApiClient.getInstance().getOpenAccountList(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                OpenAccountBean openAccountBean = (OpenAccountBean) result;
                return handleOpenAccountEmpty(openAccountBean);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                OpenAccountBean openAccountBean = (OpenAccountBean) result;
                handleOpenAccount(openAccountBean);
            }

            public void handleOpenAccount(OpenAccountBean result) {
                view.onOpenAccountList(result.getResult());
            }

            protected boolean handleOpenAccountEmpty(OpenAccountBean result) {
                // This is the same refreshMovableAccount call the activity list uses, so a result
                // reaching the hook from either request resets the same view state.
                view.refreshMovableAccount();
                return super.isIgnoredError(result);
            }
        }));
    }

}
