/*
 * Start-up runs initViews, then the presenter's onStart2, then dismissLoading, which finds the
 * views, installs the adapter and listeners, and loads page 1. Each answer comes back through
 * showListData, showListEmpty or detach. pageIndex is shared by all of them and decides whether an
 * answer replaces the list or extends it.
 */
package com.albefen.jiuducaijing.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.view.ListDataView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list in a pull-to-refresh layout. The presenter's onStart2 hands over to dismissLoading,
 * which builds the list and asks for page 1; pulling down asks for page 1 again, reaching the end
 * asks for the next page. An empty first page shows getEmptyImageRes and getEmptyText.
 */
public abstract class ARefreshBaseFragment<D, E extends BaseQuickAdapter<D, BaseViewHolder>, T extends BasePresenter>
        extends BaseMvpFragment<T> implements ListDataView {

    /**
     * These three are null until dismissLoading runs.
     */
    protected PullRefreshLayout mPullRefreshLayout;
    protected RecyclerView mRv;
    protected E adapter;
    /** The page that the next loadData asks for, from 1. */
    protected int pageIndex = 1;
    /**
     * When false, a pull-down only stops the spinner and loads nothing.
     */
    protected boolean refreshEnabled = true;

    protected abstract E createAdapter();

    /** null gives a vertical list. */
    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void onItemClick(View view, int position);

    protected void onItemChildClick(View view, int position) {
    }

    /**
     * Asks for page pageIndex; its answer must arrive through showListData, showListEmpty or
     * detach.
     */
    protected abstract void loadData();

    protected int getEmptyImageRes() {
        return R.mipmap.default_no_data;
    }

    protected String getEmptyText() {
        return "暂无数据";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initViews() {
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        // Views are found here rather than in initViews; everything below depends on mRv and the
        // adapter set in this call.
        mPullRefreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRv = (RecyclerView) rootView.findViewById(R.id.refresh_rv);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        mRv.setLayoutManager(layoutManager == null ? new LinearLayoutManager(context) : layoutManager);
        adapter = createAdapter();
        adapter.bindToRecyclerView(mRv);
        initListeners();
        onRetry();
    }

    public void initListeners() {
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(view, position));
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, position));
        // Reaching the end of the list calls loadData with pageIndex already moved on by the last
        // showListData.
        adapter.setOnLoadMoreListener(this::loadData, mRv);
        mPullRefreshLayout.setOnRefreshListener(() -> {
            if (refreshEnabled) {
                onRetry();
            } else {
                mPullRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** Loads the list again from page 1. */
    public void onRetry() {
        pageIndex = 1;
        loadData();
    }

    protected D getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public void showListData(List listItems) {
        mPullRefreshLayout.setRefreshing(false);
        // Page 1 replaces the rows and later pages append. The first answer sets the list and
        // moves pageIndex to 2; the next load-more appends page 2 and moves it to 3; a pull-down
        // resets it to 1 through onRetry.
        if (pageIndex == 1) {
            adapter.setNewData(listItems);
        } else {
            adapter.addData(listItems);
        }
        pageIndex++;
        adapter.loadMoreComplete();
    }

    @Override
    public void showListEmpty() {
        mPullRefreshLayout.setRefreshing(false);
        // An empty page 1 clears the old rows and shows the empty view; an empty later page ends
        // load-more and leaves pageIndex as it is.
        if (pageIndex == 1) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_refresh_empty, mRv, false);
            ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(getEmptyImageRes());
            ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(getEmptyText());
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /** A request failed: the refresh stops, and load-more offers to try again. */
    @Override
    public void detach() {
        // A failure that arrives before dismissLoading has run finds no layout and does nothing.
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
        }
    }
}
