/*
 * List fragment base whose pull-to-refresh and nested scrolling are switched off whenever loading
 * is dismissed. Its recycler view is exposed as the scrollable view for an enclosing widget.
 */
package com.albefen.jiuducaijing.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.widget.ExpandableStockWidget;

/**
 * 禁用下拉刷新的列表界面，列表作为可滚动视图提供给外部控件
 */

public abstract class BaseListFragment<D, E extends BaseQuickAdapter<D, BaseViewHolder>, T extends BasePresenter> extends ARefreshBaseFragment<D, E, T> implements ExpandableStockWidget.ListLoadListener {

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Runs on every dismissal, so refresh stays off after each later load.
        refreshEnabled = false;
        mPullRefreshLayout.setEnabled(false);
        mRv.setNestedScrollingEnabled(false);
    }

    @Override
    public View getScrollableView() {
        return mRv;
    }


}
