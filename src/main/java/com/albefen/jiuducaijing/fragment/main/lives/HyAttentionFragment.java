/*
 * Shows a pull-to-refresh list of followed live rooms. The presenter loads the data and answers
 * through showAttention on success or onRefresh on failure. Setup is lazy: onCreateView marks the
 * view as created, and setUserVisibleHint calls initViews once the page is also visible, which
 * builds the adapter, starts a load and wires the listeners. While the page is visible, onResume
 * reloads and starts a 60-second repeating reload, and onPause stops it. loadState records whether
 * the last load succeeded, so that becoming visible again retries after a failure.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import rx.Subscription;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AttentionAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AttentionBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.AttentionPresenter2;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.view.AttentionView;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HyAttentionFragment extends BaseMvpFragment implements AttentionView {

    @BindView(R.id.rlv_lives_attention)
    PullRecyclerView mRlvLivesAttention;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mRefreshLayout;

    private AttentionAdapter adapter;
    /**
     * The one list the adapter is built over. showAttention replaces its contents in place, and
     * item clicks index into it, so it must stay in step with the adapter rows.
     */
    private ArrayList<AttentionBean.ResultBean.ListBean> attentionList = new ArrayList<>();
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private View headerView;
    private String loadState;
    private Subscription timerSubscription;
    /**
     * Read by the layout manager's canScrollVertically. It is cleared when a pull refresh starts
     * and set back to true in showAttention.
     */
    private boolean scrollEnabled = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected AttentionPresenter2 newPresenter() {
        return new AttentionPresenter2(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention1;
    }


    @Override
    protected void initViews() {
        // Lazy initialisation: only once the view exists and the page is visible
        if (isViewCreated && isVisibleToUser) {
            // Clearing the flag makes this setup run only once per created view, so later
            // visibility changes do not rebuild the adapter or stack listeners.
            isViewCreated = false;
            // Here dismissLoading builds the recycler view and adapter. It must run before
            // setListeners, which dereferences adapter, and before refreshData, which skips
            // loading while adapter is null.
            dismissLoading();
            mRefreshLayout.setRefreshing(true);
            refreshData();
            setListeners();
        }
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(() -> {
            mRefreshLayout.setRefreshing(true);
            refreshData();
        });
        mRefreshLayout.setOnRefreshStart(() -> scrollEnabled = false);
        adapter.setOnItemClickListener((clickedAdapter, view, i) -> {
            AttentionBean.ResultBean.ListBean bean = attentionList.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("roomid", bean.getRoomid());
            bundle.putString("liveType", bean.getClassifyid());
            bundle.putString("hits", bean.getRenqi());
            Intent intent = new Intent(context, HyLiveActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void refreshData() {
        // Loading is skipped until both presenter and adapter exist, so onResume calls made before
        // the lazy setup do nothing.
        if (presenter != null && adapter != null) {
            ((AttentionPresenter2) presenter).loadAttention();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void dismissLoading() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled;
            }
        };
        mRlvLivesAttention.setLayoutManager(layoutManager);
        adapter = new AttentionAdapter(attentionList);
        mRlvLivesAttention.setAdapter(adapter);
        // Inflated once and kept, so showAttention can add or remove the same header instance.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_attention_header, null, false);
    }

    @Override
    public void showAttention(AttentionBean bean) {
        mRefreshLayout.setRefreshing(false);
        scrollEnabled = true;
        AttentionBean.ResultBean result = bean.getResult();
        String status = result.getStatus();
        List<AttentionBean.ResultBean.ListBean> list = result.getList();
        // clear plus addAll keeps the instance the adapter was constructed with. An empty result
        // leaves the list empty.
        attentionList.clear();
        attentionList.addAll(list);
        adapter.setNewData(attentionList);
        // Status "2" adds the header; any other status removes it.
        if ("2".equals(status)) {
            adapter.addHeaderView(headerView);
        } else {
            adapter.removeHeaderView(headerView);
        }

        // "200" marks success; setUserVisibleHint skips its retry when it sees this value.
        loadState = "200";
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(false);
        // A failed load stops the spinner and marks the state as "error", so the next time the
        // page becomes visible it reloads.
        loadState = "error";
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // This guard stops a second timer from starting when onResume runs both from the lifecycle
        // and from setUserVisibleHint.
        if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
            // Reload the attention list every 60 seconds
            timerSubscription = CountdownTimer.interval(60000L, new RxSubscriber() {
                @Override
                public void onNext(Object value) {
                    onTick((Long) value);
                }

                // The tick value itself is unused; each tick only triggers refreshData.
                public void onTick(Long aLong) {
                    Log.d(className, "onNext: 更新关注列表");
                    refreshData();
                }
            });
            addSubscription(timerSubscription);
        }

        BuriedPointTracker.sendBuriedPoint(1, 2, 7);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            Log.d(className, "setPause: 取消定时器");
        }

        BuriedPointTracker.sendBuriedPoint(2, 2, 7);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just passed to super, so this matches the
        // parameter.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            initViews();
        } else {
            this.isVisibleToUser = false;
        }

        // onResume and onPause are called by hand here, so switching tabs starts and stops the
        // reload timer, not only the activity lifecycle. If no load has succeeded yet (loadState
        // is null or "error") and the view is bound, it also shows the spinner and reloads.
        if (isVisibleToUser) {
            onResume();
            if (!"200".equals(loadState) && mRlvLivesAttention != null) {
                mRefreshLayout.setRefreshing(true);
                refreshData();
            }
        } else if (!isVisibleToUser) {
            onPause();
        }
    }
}
