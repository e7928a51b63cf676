package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.LiveListBean;
import com.albefen.jiuducaijing.bean.LiveListHeaderBean;

import java.util.List;

/**
 * 直播列表
 */

public interface LiveListView extends BaseView {
    /**
     * 直播列表的信息
     * @param result  主播信息
     */
    void onLiveListHeader(LiveListHeaderBean.ResultBean result);
    /**
     * 返回直播列表的信息
     * @param isRefresh  是否刷新
     * @param results  列表信息
     */
    void onLiveList(boolean isRefresh,List<LiveListBean.LiveItem> results);

    /**
     * 刷新直播列表信息
     */
    void refreshLiveList();

    /**
     * 显示直播列表加载中
     */
    void showLiveListLoading();

    /**
     * 隐藏直播列表加载中
     */
    void hideLiveListLoading();
}
