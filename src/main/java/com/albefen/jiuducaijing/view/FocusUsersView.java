/*
 * A loading show/hide pair around delivery of one FocusUsersInfo result.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.FocusUsersInfo;

public interface FocusUsersView extends BaseView {
    //显示焦点用户
    void showFocusUsersLoading();
    //设置焦点用户
    void onFocusUser(FocusUsersInfo.ResultBean result);
    //隐藏焦点用户
    void hideFocusUsersLoading();
}
