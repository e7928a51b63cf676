/*
 * Receives a bare EmptyBean result and a request to hide the empty state.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

/**
 * 通知首页刷新的view
 */

public interface EmptyStateView extends BaseView {

    void onEmptyStateResult(EmptyBean emptyBean);

    void hideEmptyState();
}
