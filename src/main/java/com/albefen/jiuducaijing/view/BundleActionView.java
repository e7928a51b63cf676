package com.albefen.jiuducaijing.view;

import android.os.Bundle;

/**
 * 只处理bundle信息
 */

public interface BundleActionView extends BaseView {
    /**
     * 页面跳转
     * @param bundle
     */
    void onBundleAction(Bundle bundle);

    /**
     * 刷新页面
     */
    void refreshBundleAction();

    /**
     * 显示加载中..
     */
    void showBundleLoading();
}
