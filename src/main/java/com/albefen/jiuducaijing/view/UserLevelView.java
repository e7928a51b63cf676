package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.UserLeveBean;

/**
 * 用户等级接口
 */

public interface UserLevelView extends BaseView {
    /**
     * 获取到用户等级信息
     * @param result
     */
    void onUserLevel(UserLeveBean.ResultBean result);
}
