package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.FindInfo;
import com.albefen.jiuducaijing.bean.VideoSpageBean;

/**
 * 发现View
 */

public interface DiscoverView extends BaseView {
    //获取精选信息
    void onLiveChoiceItem(ChoiceItemInfo.ResultBean result);

    //获取发现页面的一级item的信息
    void onChoiceItem(FindInfo.ResultBean result);

    //获取视频栏目信息
    void onVideoSpage(VideoSpageBean.ResultBean result);

    //显示错误信息
    void showDiscoverError(String msg);

    //显示加载中
    void showDiscoverLoading();

    //隐藏加载中
    void hideDiscoverLoading();

    //无发现信息
    void showDiscoverEmpty();

    //刷新Discover页面
    void refreshDiscover();
}
