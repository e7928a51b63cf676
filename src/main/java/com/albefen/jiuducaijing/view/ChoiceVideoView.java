package com.albefen.jiuducaijing.view;

import android.os.Bundle;

import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;

/**
 * 精选的视频
 */

public interface ChoiceVideoView extends BaseView {
    /**
     * 将Item改变以及Banner信息添加至数据
     *
     * @param itemInfo 精选中改变的Item以及Banner
     */
    void onChoiceItemInfo(ChoiceItemInfo itemInfo);

    /**
     * 接收小视频返回的数据
     *
     * @param smallVideoBean 小视频的列表数据
     * @param bundle         详情页要求返回当前播放的位置，以便能够退出详情的时候，直接继续播放
     */
    void onChoiceVideo(SmallVideoBean smallVideoBean, Bundle bundle);

    /**
     * 错误信息的提示
     *
     * @param errorCode
     * @param errorMsg
     */
    void showChoiceError(int errorCode, String errorMsg);

}
