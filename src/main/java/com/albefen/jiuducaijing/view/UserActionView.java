/*
 * Screen contract for user actions: a generic code-plus-BaseInfo result, separate EmptyBean
 * results for plain, delete and update calls, and loading dismissal.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;

public interface UserActionView extends BaseView {

    /**
     * 获取服务器数据
     *
     * @param code
     * @param info
     */
    void showResult(int code, BaseInfo info);

    void showEmpty(EmptyBean o);

    void showDeleted(EmptyBean deleteUser);

    void showUpdated(EmptyBean updateUserData);

    /**
     * 隐藏对话框
     */
    void hideLoading();

}
