/*
 * Declares callbacks for a UserHomepageInfoBean list with a more flag, an error message, and
 * hiding.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;

import java.util.List;

public interface UserHomepageInfoView extends BaseView {
    void showHomepageInfoList(List<UserHomepageInfoBean> data, boolean more);

    void showHomepageInfoError(String errorMsg);

    void hideHomepageInfo();
}
