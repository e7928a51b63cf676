/*
 * Delivers home live data flagged as refresh or not, with a loading show/hide pair.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HomeLiveDataBean;

/**
 * 首页Fragment接口
 */

public interface HomeLiveView extends BaseView {
    void onHomeLiveData(HomeLiveDataBean.ResultBean result,boolean isRefresh);

    void showHomeLiveLoading();

    void hideHomeLiveLoading();
}
