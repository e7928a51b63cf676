/*
 * Extends ItemListView over a BaseInfo subtype and adds a callback taking a SmallVideoBean with an
 * Android Bundle.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;

public interface SmallVideoBeanView<T extends BaseInfo> extends ItemListView<T> {
    void showSmallVideoBean(SmallVideoBean smallVideoBean, Bundle bundle);
}
