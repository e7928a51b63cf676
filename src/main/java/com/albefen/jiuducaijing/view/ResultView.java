/*
 * Declares a single callback that receives an EmptyBean result.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;

public interface ResultView extends BaseView {
    void showResult(EmptyBean emptyBean);
}
