/*
 * Screen contract that receives an EmptyBean result and hides its loading dialog.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

public interface EmptyView extends BaseView {

    void showEmpty(EmptyBean o);

    /**
     * 隐藏对话框
     */
    void hideLoading();

}
