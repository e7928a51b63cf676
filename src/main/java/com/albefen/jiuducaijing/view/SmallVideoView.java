package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.bean.SmallVideoBean;

/**
 * Small video page callbacks: home live content with a refresh flag, videos with a Bundle, plain
 * messages, and errors with a numeric code.
 */
public interface SmallVideoView extends BaseView {
    /**
     * 显示首页直播内容
     *
     * @param result
     */
    void onSmallVideoHomeLive(HomeLiveDataBean.ResultBean result, boolean isRefresh);

    /**
     * 显示视频
     *
     * @param smallVideoBean
     * @param bundle
     */
    void onSmallVideo(SmallVideoBean smallVideoBean, Bundle bundle);

    /**
     * 显示加入，退出视频的提示信息
     * @param msg 提示信息
     */
    void showSmallVideoMessage(String msg);

    /**
     * 错误信息的提示
     * @param errorCode
     * @param errorMsg
     */
    void showSmallVideoError(int errorCode,String errorMsg);

}
