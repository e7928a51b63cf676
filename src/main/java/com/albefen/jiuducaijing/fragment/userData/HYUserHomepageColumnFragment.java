/*
 * Shows one user's column entries as a paged RecyclerView list with an empty-state view. initViews
 * first calls dismissLoading, which builds the adapter and subscribes to refresh events. It then
 * wires load-more and loads page 1. The presenter replies through showProgramList for data or
 * showProgramListState for failure and end states. The isRefreshing flag picks between replacing
 * the list and appending to it. The fields items and pageNo are shared by all of these paths.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.HomepageColumnAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomepageProgramPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserProgramListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYUserHomepageColumnFragment extends BaseMvpFragment implements UserProgramListView {
    @BindView(R.id.rlv_main)
    RecyclerView rlvMain;

    private String userId;
    private String userType;

    private HomepageColumnAdapter adapter;
    // 请求页标
    private int pageNo = 2;

    /**
     * items is the list given to the adapter. A refresh clears it and refills it in place.
     */
    private ArrayList<UserHomepageInfoBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userhomepage_column;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected HomepageProgramPresenter buildPresenter() {
        return new HomepageProgramPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle args) {
        if (args != null) {
            userId = args.getString("userId");
            userType = args.getString("userType");
        }
    }

    /**
     * Order matters: dismissLoading creates the adapter that setupListeners then registers
     * listeners on, so swapping these calls would hit a null adapter.
     */
    @Override
    protected void initViews() {
        dismissLoading();

        setupListeners();
        loadPage(1);
    }

    private void setupListeners() {
        //加载更多
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadPage(pageNo));
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
        });
    }

    /**
     * Only userId and the page number go to the presenter. userType is not passed.
     */
    private void loadPage(int page) {
        ((HomepageProgramPresenter) presenter).loadProgramList(userId, page);
    }

    private void setupRecycler() {
        rlvMain.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomepageColumnAdapter(items);

        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // while the list has no rows.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_empty_view_text, null, false);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.tv_tip);
        tvTip.setText("暂无内容");
        RelativeLayout rlMain = (RelativeLayout) emptyView.findViewById(R.id.rl_main);
        rlMain.setBackgroundResource(R.color.white);
        adapter.setEmptyView(emptyView);

        rlvMain.setAdapter(adapter);
    }

    @Override
    public void dismissLoading() {
        setupRecycler();

        // 刷新页面
        addSubscription(RxBus.getInstance().toObservableWithCode(1017, Boolean.class)
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean refresh) {
                        loadPage(1);
                    }
                }));
    }

    // 更新列表数据
    @Override
    public void showProgramList(UserHomepageProgramBean bean, boolean isRefreshing) {
        // On refresh the list is rebuilt and pageNo returns to 2. On load-more, a non-empty page
        // is appended and pageNo advances; for example, 10 rows for page 2 make pageNo 3. An empty
        // or null page is treated like state "4000", which ends paging.
        List<UserHomepageInfoBean> newItems = bean.getResult();
        if (isRefreshing) {
            items.clear();
            items.addAll(newItems);
            adapter.setNewData(items);

            adapter.loadMoreComplete();
            pageNo = 2;
        } else {
            if (newItems != null && newItems.size() >= 1) {
                adapter.addData((Collection<UserHomepageInfoBean>) newItems);

                adapter.loadMoreComplete();
                pageNo += 1;
            } else {
                showProgramListState("4000", false);
            }
        }
    }

    // 处理列表刷新、加载失败和没有更多的状态
    @Override
    public void showProgramListState(String state, boolean isRefreshing) {
        // A refresh failure clears items and redraws the list, so the empty view appears. For
        // load-more, "4000" ends paging with loadMoreEnd(true), which hides the end footer. Any
        // other state marks the load as failed so it can be retried.
        if (isRefreshing) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            if ("4000".equals(state)) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreFail();
            }
        }
    }
}
