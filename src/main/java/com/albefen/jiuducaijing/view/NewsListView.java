package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.NewsListBean;

import java.util.List;

/**
 * 资讯列表View
 */

public interface NewsListView extends BaseView {
    /**
     * 返回点赞信息
     * @param newsId  资讯id
     * @param result  判断是资讯还是咨询
     * @param isPraise 1是点赞；0是取消点赞
     */
    void onNewsStatus(String newsId,String result,int isPraise);

    /**
     * 返回轮播图列表
     * @param bannerInfoList
     */
    void onNewsBanners(List<NewsListBean.BannerInfo> bannerInfoList);

    /**
     * 返回资讯列表信息
     * @param isRefresh
     * @param infoBeans
     */
    void onNewsList(boolean isRefresh, List<NewsListBean.InfoBean> infoBeans);

    /**
     * 刷新列表信息
     */
    void refreshNewsList();

    /**
     * 没有资讯信息
     */
    void showNewsEmpty();
}
