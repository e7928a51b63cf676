package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;

/**
 * 聊天室设置,反馈
 */

public interface ChatSettingView extends BaseView {
    /**
     * 显示聊天室设置的信息
     * @param emptyBean
     */
    void onChatSettingResult(EmptyBean emptyBean);

    /**
     * 获取聊天室设置
     * @param chatSetBean 聊天室的设置信息
     */
    void onChatSetting(MsgChatSetBean.ResultBean chatSetBean);

    /**
     * 显示异常信息
     * @param msg 信息
     */
    void showChatSettingError(String msg);

    /**
     * 保存聊天室设置
     * @param emptyBean
     */
    void onChatSettingSaved(EmptyBean emptyBean);

    /**
     * Loading indicator for chat setting requests; pairs with hideChatSettingLoading.
     */
    void showChatSettingLoading();

    void hideChatSettingLoading();
}
