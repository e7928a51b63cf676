/*
 * Shows one user's questions as a paged RecyclerView list and opens an answer page when a row is
 * tapped. handleArguments stores the user id and anchor type. initViews then calls dismissLoading,
 * which subscribes to refresh events, asks the presenter for the current page and builds the
 * adapter. The presenter answers through showHomepageInfoList, hideHomepageInfo or
 * showHomepageInfoError. pageIndex is the state shared by all of these: each delivered page
 * advances it, and a visible refresh resets it to 1.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.adapter.FreeQuestionAdapter2;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.UserHomepageProgramPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageInfoView;

import java.util.Collection;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class HYQuestionFragment extends BaseMvpFragment implements  UserHomepageInfoView {

    @BindView(R.id.host_Vide)
    RecyclerView hostVide;
    @BindView(R.id.article_not)
    LinearLayout articleNot;
    /**
     * userId and anchorType come from the arguments bundle and go unchanged into every presenter
     * request.
     */
    String userId;
    String anchorType;
    LinearLayoutManager layoutManager;
    /**
     * pageIndex is the next page to ask for. Example: after pages 1 and 2 arrive it is 3, so
     * load-more requests page 3.
     */
    private int pageIndex=1;
    FreeQuestionAdapter2 questionAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected UserHomepageProgramPresenter buildPresenter() {
        return new UserHomepageProgramPresenter<>(this, context);
    }

    @Override
    protected void initViews() {
        dismissLoading();
    }

    @Override
    protected void handleArguments(Bundle args) {
        // getString returns null for a missing key, and that null is then passed on to the
        // presenter.
        userId = args.getString("useidto");
        anchorType =args.getString("AnchorTypeTO");
    }

    /**
     * dismissLoading is overridden here to do the one-time list setup, and initViews calls it. It
     * subscribes to RxBus events with code 8. The Boolean carried by an event is ignored: any
     * event triggers refreshIfVisible.
     */
    @Override
    public void dismissLoading() {
        layoutManager = new LinearLayoutManager(getActivity());
        addSubscription(RxBus.getInstance().toObservableWithCode(8, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean refresh) {
                        refreshIfVisible();
                    }
                }));
        ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "2", anchorType, pageIndex);
        questionAdapter =new FreeQuestionAdapter2();
        hostVide.setLayoutManager(layoutManager);
        // bindToRecyclerView attaches the adapter to hostVide, and load-more and item clicks work
        // through that attachment.
        questionAdapter.bindToRecyclerView(hostVide);
        // A tapped row opens HYAnswerDetailsActivity with its problem id. isreward "0" adds type
        // "free" and "1" adds "paid". Any other value adds no type extra.
        questionAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            UserHomepageInfoBean bean = (UserHomepageInfoBean) adapter.getItem(position);
            Intent freeIntent = new Intent(getActivity(), HYAnswerDetailsActivity.class);
            Bundle bundleF = new Bundle();
            bundleF.putString("problemid", bean.getPrid());
            switch (bean.getIsreward()) {
                case "0":
                    bundleF.putString("type","free");
                    break;
                case "1":
                    bundleF.putString("type","paid");
                    break;
            }
            freeIntent.putExtras(bundleF);
            startActivity(freeIntent);
        });
        //加载更多
        questionAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "2", anchorType, pageIndex));
    }
    /**
     * visibleToUser mirrors the latest setUserVisibleHint value and serves only to gate
     * refreshIfVisible.
     */
    private boolean visibleToUser;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }
    /**
     * A refresh event reloads from page 1, but only while the fragment is visible to the user.
     * Otherwise the event is dropped.
     */
    public void refreshIfVisible() {
        if (visibleToUser) {
            pageIndex=1;
            ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "2", anchorType, pageIndex);
            LogUtils.logInfo("isVisibleToUser", "isVisibleToUser");
        }
    }

    /**
     * When isFirstLoading is true, the data is replaced and the placeholder is hidden. Otherwise
     * the page is appended. In both cases the load-more footer is reset and pageIndex advances.
     * Example: page 1 arrives first, leaving pageIndex at 2.
     */
    @Override
    public void showHomepageInfoList(List<UserHomepageInfoBean> homepageVideoList, boolean isFirstLoading) {
            if(isFirstLoading){
                articleNot.setVisibility(View.GONE);
                questionAdapter.setNewData(homepageVideoList);
            }  else {
                questionAdapter.addData((Collection<UserHomepageInfoBean>)homepageVideoList);
            }
            questionAdapter.loadMoreComplete();
            pageIndex++;
    }

    @Override
    public void hideHomepageInfo() {
        // Makes the articleNot placeholder visible.
        articleNot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHomepageInfoError(String state) {
        // "error" marks load-more as failed, so the footer offers a retry. Any other state ends
        // paging and hides the placeholder. A null state throws here.
        if(state.equals("error")){
            questionAdapter.loadMoreFail();
        } else {
            questionAdapter.loadMoreEnd();
            articleNot.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        // Clears every sticky event on the shared RxBus instance, not only events this fragment
        // used.
        RxBus.getInstance().removeAllStickyEvents();
        super.onDestroy();
    }

}
