package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.FansBean;

import java.util.List;

/**
 * 粉丝列表View
 */

public interface FansListView extends BaseView{
    /**
     * 显示粉丝
     * @param fansCount
     */
    void showFansCount(int fansCount);

    /**
     * 获取粉丝列表信息
     * @param resultBeans
     * @param isMine 是否是自己的
     */
    void onFansList(List<FansBean.ResultBean> resultBeans,boolean isMine);

    /**
     * 关注成功
     * @param position 列表位置
     */
    void onFansFollowed(int position);

    /**
     * 取消关注成功
     * @param position 列表位置
     */
    void onFansUnfollowed(int position);

    /**
     * 显示加载中
     */
    void showFansLoading();

    /**
     * 没有获取到粉丝列表的信息
     */
    void showFansEmpty();
}
