/*
 * A single callback that hands a screen an error message to show.
 */
package com.albefen.jiuducaijing.view;

/**
 * 只显示返回的错误信息
 */

public interface ErrorMessageView extends BaseView {
    void showErrorMessage(final String errorMsg);
}
