/*
 * Message page callbacks: a bare EmptyBean result, the message center result and the chat settings
 * result.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;

/**
 * 消息页接口测试
 */

public interface NewMessageView extends BaseView {
    /**
     * 返回结果，null对象
     * @param result
     */
    void onNewMessageResult(EmptyBean result);

    /**
     * 返回消息
     * @param result
     */
    void onNewMessageCenter(MessageCenterInfoNew.ResultBean result);

    /**
     * 返回聊天设置
     * @param result
     */
    void onChatSetResult(MsgChatSetBean.ResultBean result);

    /**
     * Shows the loading indicator while a request runs.
     */
    void showNewMessageLoading();

    /**
     * Asks the screen to reload its messages.
     */
    void refreshNewMessage();

}
