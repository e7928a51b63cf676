/*
 * Declares callbacks to show an ad matched by a type nested in HYStartupActivity, hide it, and
 * show loading; the nesting ties this interface to that activity class.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.activity.launch.HYStartupActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;

public interface StartupView extends BaseView {

    void showStartupAd(HYStartupActivity.AdvertisingMatch startupAdType, AdvertisingInfo.ResultBean resultBean);

    void hideStartupAd();

    void showStartupLoading();
}
