package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HomeMineBean;

/**
 * 我的页面接口
 */

public interface MineView extends BaseView {
    /**
     * 显示“我的”页面的信息
     * @param mineBean
     */
    void onMineInfo(HomeMineBean mineBean);

    //显示错误信息
    void showMineError(String msg);
}
