package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ShareBean;

/**
 * 分享View
 */

public interface ShareView extends ListDataView {
    /**
     * 显示正在加载分享的数据
     * @param result 分享的数据
     * @param errorCode 错误码
     */
    void onShareData(ShareBean.ResultBean result, int errorCode);

    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showShareError(String msg);

    /**
     * 点赞视频
     * @param smallVideoId smallVideoID
     * @param isPraise true表示点赞
     */
    void onShareStatus(String smallVideoId,int isPraise);

    /**
     * 返回视频分享的数量
     * @param smallVideoId
     * @param shareCount
     */
    void onShareCount(final String smallVideoId,int shareCount);
}
