/*
 * Delivers a UserConvertBean from a query and from a conversion result, plus loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserConvertBean;

/**
 * 用户转化的view
 */

public interface UserConvertView extends BaseView{
    void onUserConvert(UserConvertBean userConvertBean);

    void onUserConvertResult(UserConvertBean result);

    void showUserConvertLoading();
}
