/*
 * Delivers the live main result (service times and similar) to the screen.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.LiveMainBean;

/**
 * 主播的View
 */

public interface LiveMainView extends BaseView {
    /**
     * 显示服务时间之类的信息
     * @param result 服务时间等信息
     */
    void onLiveMain(LiveMainBean.ResultBean result);

    /**
     * Asks the screen to reload its live main content.
     */
    void refreshLiveMain();

}
