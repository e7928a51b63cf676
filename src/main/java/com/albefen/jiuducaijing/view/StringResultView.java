/*
 * Delivers a StringBean result, can ask for a dialog, and toggles a loading indicator.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.StringBean;

/**
 *  只返回结果字符串
 */

public interface StringResultView extends BaseView {

    void onStringResult(StringBean result);

    void showStringDialog();

    /**
     * 显示加载中...
     */
    void showStringLoading();

    /**
     * 隐藏加载中....
     */
    void hideStringLoading();
}
