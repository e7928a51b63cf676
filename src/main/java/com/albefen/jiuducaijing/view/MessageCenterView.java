/*
 * Message center callbacks. One call delivers the unpaged recommended teachers together with a
 * page of private messages flagged for refresh. Another call shows the empty state.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;

import java.util.List;

public interface MessageCenterView extends BaseView {
    /**
     * 返回推荐的老师，内容不分页
     * @param recommendation 推荐的老师
     * @param msgItems
     * @param isRefresh
     */
    void onMessageCenter(MessageCenterInfo.ResultBean recommendation,List<PrivateMsgItem> msgItems,boolean isRefresh);


    /**
     * 未获取到消息
     */
    void showMessageCenterEmpty();


}
