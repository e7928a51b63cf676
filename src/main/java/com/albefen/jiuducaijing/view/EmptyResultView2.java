/*
 * Extends ItemListView with the same BaseInfo-bounded type and adds one callback for an EmptyBean
 * paired with an int type.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;

public interface EmptyResultView2<T extends BaseInfo> extends ItemListView<T> {
    void showEmptyResult(EmptyBean emptyBean, int type);
}
