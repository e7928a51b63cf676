/*
 * Callbacks for a screen showing a BaseInfo: first delivery, later changes, a successful optional
 * add, and resetting the add button.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;

/**
 * baseInfo的View
 */

public interface BaseInfoView extends BaseView {
    public void onBaseInfo(BaseInfo baseInfo);

    public void onBaseInfoChanged(BaseInfo baseInfo);

    public void onOptionalAdded();

    public void resetAddOptionalButton();
}
