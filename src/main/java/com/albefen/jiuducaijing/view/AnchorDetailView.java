/*
 * Callbacks a presenter drives on the anchor detail screen. Loading is shown and hidden around
 * requests. Results arrive for the anchor user, the apprentice plan detail and a small video with
 * its Bundle. Action and follow results come as EmptyBean. There are also error text, plain
 * messages and a request to refresh the screen.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.AnchorUserBean;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.SmallVideo;

public interface AnchorDetailView extends BaseView {

    /**
     * 显示数据加载中
     */
    void showAnchorLoading();

    /**
     * 系列Action请求的结果
     *
     * @param emptyBean
     */
    void onAnchorActionResult(EmptyBean emptyBean);

    /**
     * 显示主播用户的信息
     *
     * @param result
     */
    void onAnchorUser(AnchorUserBean.ResultBean result);

    /**
     * 显示学徒计划的详情
     *
     * @param result
     */
    void onApprenticesPlanDetail(ApprenticesPlanDetail.ResultBean result);

    /**
     * 显示小视频的信息
     */
    void onAnchorVideo(SmallVideo smallVideo, Bundle bundle);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    void showAnchorError(String msg);


    /**
     * 隐藏加载中
     */
    void hideAnchorLoading();

    /**
     * 关注请求返回的结果
     *
     * @param emptyBean
     */
    void onAnchorFollowResult(EmptyBean emptyBean);

    /**
     * 显示消息，例如关注过，取消关注过等信息
     */
    void showAnchorMessage(String msg);


    /**
     * 刷新主播界面
     */
    void refreshAnchor();

}
