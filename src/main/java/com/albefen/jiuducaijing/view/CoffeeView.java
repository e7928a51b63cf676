/*
 * Extends ListDataView with header info, a count, loading control and messages tagged with an
 * integer code.
 */
package com.albefen.jiuducaijing.view;

public interface CoffeeView extends ListDataView {

    void showInfo(String manager_title, String manager_name, String manager_portrait);

    void showCount(int count);

    void showLoading();

    void hideLoading();

    void showMessageWithCode(String msg, int code);
}
