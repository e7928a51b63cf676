/*
 * A single callback delivering the share message result to the screen.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.ShareMsgBean;

/**
 * 获取分享信息
 */

public interface ShareMsgView extends BaseView{

    void onShareMsg(ShareMsgBean.ResultBean result);
}
