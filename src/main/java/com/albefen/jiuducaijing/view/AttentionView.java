/*
 * Screen contract for showing an AttentionBean result and reacting to a refresh.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AttentionBean;

public interface AttentionView extends BaseView {
    void showAttention(AttentionBean bean);
    void onRefresh();
}
