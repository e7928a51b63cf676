/*
 * Declares a first-show and an update callback, both taking a BaseInfo.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;

public interface BaseInfoView2 extends BaseView{
    void showBaseInfo(BaseInfo baseInfo);

    void updateBaseInfo(BaseInfo baseInfo);
}
