/*
 * Delivers two lists for the account screen, movable accounts and openable accounts, each through
 * its own callback.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.MovableListBean;
import com.albefen.jiuducaijing.bean.OpenAccountBean;

import java.util.List;

/**
 * 可转移牛牛账户，可开账户列表的View
 */

public interface MovableAccountView extends BaseView{
    /**
     * 可转移账户列表
     * @param movableList
     */
    void onMovableList(List<MovableListBean.ResultBean> movableList);

    /**
     * 可开账户列表
     * @param openAccountList
     */
    void onOpenAccountList(List<OpenAccountBean.ResultBean> openAccountList);

    /**
     * Asks the screen to reload.
     */
    void refreshMovableAccount();
}
