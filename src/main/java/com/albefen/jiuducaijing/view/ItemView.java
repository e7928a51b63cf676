/*
 * Declares callbacks for a typed BaseInfo entry, an EmptyBean empty state and an error message.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;

public interface ItemView extends BaseView {
    void showItemEntry(int type, BaseInfo baseInfo);

    void showItemEmpty(EmptyBean emptyBean);

    void showItemError(String errorMsg);
}
