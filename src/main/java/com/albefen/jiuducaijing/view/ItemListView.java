/*
 * Generic over T bounded by BaseInfo, so implementers fix the type showItem receives; also
 * declares a count and a hide callback.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;

public interface ItemListView<T extends BaseInfo> extends BaseView {
    void showItemCount(int count);

    void showItem(T baseInfo, boolean more);

    void hideItems();
}
