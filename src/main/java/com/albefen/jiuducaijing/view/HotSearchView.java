package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.HotSearchInfo;
import com.albefen.jiuducaijing.bean.ShareBean;

import java.util.List;

/**
 * 热搜列表
 */

public interface HotSearchView extends BaseView {
    /**
     * 返回分享信息
     * @param result
     */
    void onHotSearchShare(ShareBean.ResultBean result);

    /**
     * 返回list列表
     * @param results
     * @param isRefresh
     */
    void onHotSearchList(List<HotSearchInfo.ResultBean> results,boolean isRefresh);

    /**
     * 没有获取到热搜列表信息
     */
    void showHotSearchEmpty();

    /**
     * 刷新热搜列表
     */
    void refreshHotSearch();

}
