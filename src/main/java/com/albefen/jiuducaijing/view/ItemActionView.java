/*
 * Declares callbacks for an EmptyBean result and its update variant, and one taking a position
 * together with a BaseInfo.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;

public interface ItemActionView extends BaseView {
    void showItemActionResult(EmptyBean emptyBean);

    void showItemAction(int position, BaseInfo baseInfo);

    void updateItemActionResult(EmptyBean emptyBean);
}
