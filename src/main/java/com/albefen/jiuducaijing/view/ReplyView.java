/*
 * Screen contract with an empty state, an EmptyBean result and loading dismissal.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

public interface ReplyView extends BaseView {

   void showEmptyView();
    void showEmpty(EmptyBean emptyBean);

    void hideLoading();
}
