/*
 * Declares a first-show and an update callback, both taking an EmptyBean.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

public interface EmptyActionView extends BaseView {
    void showEmptyAction(EmptyBean emptyBean);

    void updateEmptyAction(EmptyBean emptyBean);
}
