/*
 * Callbacks for the splash screen. It receives video page and special video results, an advert
 * tagged with HYSplashActivity's SplashAdType, a choice item, and share data given as title,
 * content, link and url. It also gets skip, ad-click, message, hide-loading and activity-guide url
 * signals.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.activity.launch.HYSplashActivity;
import com.albefen.jiuducaijing.bean.AdvertisingInfo;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;
import com.albefen.jiuducaijing.view.BaseView;

public interface SplashView extends BaseView {

    void showVideoPage(VideoSpageBean.ResultBean result);

    void showAdvertising(HYSplashActivity.SplashAdType adType, AdvertisingInfo.ResultBean advertising);

    void onSkip();

    void showChoiceItem(ChoiceItemInfo.ResultBean choiceItem);

    void showShareInfo(String title,String content,String link,String url);

    void showMessage(String text);

    void onAdClick();

    void hideLoading();

    void showActivityGuide(String url);

    void showVideoSpecial(VideoSpageBean.ResultBean result);

}
