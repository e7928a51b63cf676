/*
 * Declares a callback for a subtitle, detail text and Throwable, and one to hide it.
 */
package com.albefen.jiuducaijing.view;

public interface ErrorView extends BaseView {

    void showErrorDetail(String subTitle, String errorDetail, Throwable throwable);

    void hideError();
}
