/*
 * Callbacks for the join-fans-team screen, which receives many independent results. These are a
 * red envelope list, notice, quiz, join result, stock list, string result and videos. Small videos
 * come with a Bundle carrying the playback position to resume. Alongside these are loading and
 * empty-state pairs, errors, messages and a refresh request.
 */
package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.NoticeInfo;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.bean.StockListBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;

import java.util.List;

/**
 * 我要加入粉丝团View
 */

public interface JoinFunsTeamView extends BaseView {
    //显示加载中
    void showFunsTeamLoading();

    //红包列表
    void onRedEnvelopeList(List<RedEnvelopeListInfo.ResultBean> resultBean);

    //通知栏
    void onNoticeInfo(NoticeInfo noticeInfo);

    //知识问答
    void onQuizInfo(QuizBean recentContactSbean);

    //加入粉丝团
    void onJoinFunsTeam(JoinFunsTeamBean.Result result);

    /**
     *接收小视频返回的数据
     * @param smallVideoBean 小视频的列表数据
     * @param bundle 详情页要求返回当前播放的位置，以便能够退出详情的时候，直接继续播放
     */
    void onFunsVideo(SmallVideoBean smallVideoBean, Bundle bundle);
    //自选股栏目
    void onStockList(StockListBean stockListBean);

    //显示错误信息
    void showFunsError(String msg);

    //获取到问财相关信息
    void onFunsString(StringBean stringBean);

    //返回智说相关视频
    void onZsVideos(ZsGetVideosInfo zsGetVideosInfo);

    /**
     * Closes the loading state opened by showFunsTeamLoading.
     */
    void hideFunsTeamLoading();

    //显示提示信息
    void showFunsMessage(final String msg);

    //刷新界面
    void refreshFunsTeam();

    /**
     * 显示无列表信息的提示
     */
    void showFunsEmpty();

    /**
     * 隐藏无列表信息的提示
     */
    void hideFunsEmpty();
}
