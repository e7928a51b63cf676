/*
 * Declares callbacks to show a raw List, which leaves element types unchecked, to show an empty
 * state, and to detach.
 */
package com.albefen.jiuducaijing.view;

import java.util.List;

public interface ListDataView extends BaseView{
    void showListData(List listItems);

    void showListEmpty();

    void detach();
}
