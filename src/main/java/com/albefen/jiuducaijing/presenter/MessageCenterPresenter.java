/*
 * Loads the message center for a MessageCenterView and turns it into one list of PrivateMsgItem
 * rows. onSuccess passes the view three things: the result bean, the built list, and whether the
 * response's user type is "2". The isIgnoredError hook and onError both show the empty state.
 * buildMessageItems decides whether to include group rows from the locally stored user's type, not
 * from the response, so the two user-type checks read different sources.
 */
package com.albefen.jiuducaijing.presenter;

import android.app.Activity;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.MessageCenterView;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {

    public MessageCenterPresenter(MessageCenterView view, Activity context) {
        super(view, context);
    }

    public void loadMessageCenter() {
        ApiClient.getInstance().getNewMessages(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                MessageCenterInfo messageCenterInfo = (MessageCenterInfo) result;
                return handleEmptyMessages(messageCenterInfo);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessageCenterEmpty();
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                MessageCenterInfo messageCenterInfo = (MessageCenterInfo) result;
                handleMessageCenter(messageCenterInfo);
            }

            public void handleMessageCenter(MessageCenterInfo result) {
                MessageCenterInfo.ResultBean resultBeans = result.getResult();
                // The boolean compares the response's getUserType() with "2" and is computed
                // separately from the local check in buildMessageItems.
                view.onMessageCenter(resultBeans, buildMessageItems(result.getResult()), result.getResult().getUserType().equals("2"));
            }

            protected boolean handleEmptyMessages(MessageCenterInfo result) {
                view.showMessageCenterEmpty();
                return true;
            }
        }));
    }

    /**
     * Puts group messages first, but only when the local user's type is "2", then all chat
     * messages; a null list from either source is skipped. For a type "2" user with 1 group and 2
     * chats, the list holds 3 items with the group at index 0. Group rows get a null isPast, their
     * group user count and true; chat rows get their isPast, a null count and false.
     */
    private List<PrivateMsgItem> buildMessageItems(MessageCenterInfo.ResultBean result) {
        List<PrivateMsgItem> privateMsgItems = new ArrayList<>();
        List<MessageCenterInfo.ResultBean.ChatMessageBean> chatMessageBeans = result.getChatMessage();
        // The user type comes from UserInfo.getPerson(), not from the server result.
        boolean userType = UserInfo.getPerson().getUsertype().equals("2");
        if (userType) {
            List<MessageCenterInfo.ResultBean.GroupmessageBean> groupmessageBeans = result.getGroupmessage();
            if (groupmessageBeans != null) {
                for (MessageCenterInfo.ResultBean.GroupmessageBean bean : groupmessageBeans) {
                    privateMsgItems.add(new PrivateMsgItem(bean.getRoomid(), bean.getHeadimage(), bean.getMessage(),
                            bean.getCreatetime(), bean.getNickname(), bean.getApprenticeType(),
                            null, bean.getType(), bean.getUserid(), bean.getRead_status(), bean.getIsvip(), bean.getGroupUserNum(), true, bean.getMessageCount()));
                }
            }
        }
        if (chatMessageBeans != null) {
            for (MessageCenterInfo.ResultBean.ChatMessageBean bean : chatMessageBeans) {
                privateMsgItems.add(new PrivateMsgItem(bean.getRoomid(), bean.getHeadimage(), bean.getMessage(),
                        bean.getCreatetime(), bean.getNickname(), bean.getApprenticeType(),
                        bean.getIsPast(), bean.getType(), bean.getUserid(), bean.getRead_status(), bean.getIsvip(), null, false, bean.getMessageCount()));
            }
        }
        return privateMsgItems;
    }
}
