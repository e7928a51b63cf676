/*
 * Declares splash callbacks for a video bean, an ad typed by a type nested in HYSplashActivity, a
 * choice item, an error, a countdown, skipping, hiding and loading.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;

public interface SplashView extends BaseView {

    void showVideoSpage(VideoSpageBean.ResultBean resultBean);

    void showSplashAd(HYSplashActivity.SplashAdType splashAdType, AdvertisingInfo.ResultBean resultBean);

    void showChoiceItem(ChoiceItemInfo.ResultBean resultBean);

    void showSplashError(String error);

    /**
     * remainTime is a boxed Long, so it can be null, and unboxing it would throw
     * NullPointerException.
     */
    void showSplashTimer(String timeText, Long remainTime);

    void hideSplash();

    void showSplashSkip();

    void showSplashLoading();

    void hideSplashLoading();
}
