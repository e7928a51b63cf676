/*
 * Declares two argument-free callbacks, one for a submit success and one to hide progress.
 */
package com.albefen.jiuducaijing.view;

public interface ProgressView extends BaseView{
    void onSubmitSuccess();

    void hideProgress();
}
