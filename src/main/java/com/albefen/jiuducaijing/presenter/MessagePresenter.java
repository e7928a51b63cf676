/*
 * Backs a message-center screen with three requests: loading recent contacts, deleting a recent
 * contact and loading chat settings. Each forwards its typed result to a NewMessageView through an
 * anonymous BaseSubscriber wrapped by addCallback. Every isIgnoredError override here returns
 * true. Before that it either shows loading, passes the bean to the view, or does nothing.
 * buildMessageList flattens a MessageCenterInfo result into PrivateMsgItem rows, with group rows
 * first and chat rows after. It reads the stored user type to decide whether group rows appear.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.NewMessageView;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<NewMessageView> {
    public MessagePresenter(NewMessageView newMessageView, Context context) {
        super(newMessageView, context);
    }

    /**
     * The view receives getResult() of the MessageCenterInfoNew on success.
     */
    public void loadMessageCenter() {
        ApiClient.getInstance().getRecentContacts(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                MessageCenterInfoNew messageCenterInfo = (MessageCenterInfoNew) baseInfo;
                return showMessageCenterError(messageCenterInfo);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                MessageCenterInfoNew mcin = (MessageCenterInfoNew) baseInfo;
                handleMessageCenter(mcin);
            }


            public void handleMessageCenter(MessageCenterInfoNew baseInfo) {
                view.onNewMessageCenter(baseInfo.getResult());
            }

            // Shows the loading state and returns true for any response that reaches this check.
            protected boolean showMessageCenterError(MessageCenterInfoNew baseInfo) {
                view.showNewMessageLoading();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showNewMessageLoading();
                super.onError(throwable);
            }

        }));
    }

    /**
     * result itself must be non-null, while either of its lists may be null and is then skipped.
     */
    private List<PrivateMsgItem> buildMessageList(MessageCenterInfo.ResultBean result) {
        ArrayList<PrivateMsgItem> items = new ArrayList<>();

        List<MessageCenterInfo.ResultBean.ChatMessageBean> chatMessage = result.getChatMessage();
        // The stored profile is read on every call, so the group decision follows the user type at
        // build time.
        String usertype = UserInfo.getPerson().getUsertype();
        // Group messages are only listed for user type "2".
        if ("2".equals(usertype)) {
            List<MessageCenterInfo.ResultBean.GroupmessageBean> groupmessage = result.getGroupmessage();
            if (groupmessage != null)
                for (MessageCenterInfo.ResultBean.GroupmessageBean gmb : groupmessage) {
                    // Group rows pass null for isPast, fill groupUserNum and set the boolean
                    // argument to true.
                    PrivateMsgItem item = new PrivateMsgItem(gmb.getRoomid(), gmb.getHeadimage(), gmb.getMessage(), gmb.getCreatetime(), gmb.getNickname(), gmb.getApprenticeType(), null, gmb.getType(), gmb.getUserid(), gmb.getRead_status(), gmb.getIsvip(), gmb.getGroupUserNum(), true, gmb.getMessageCount());
                    items.add(item);
                }

        }
        if (chatMessage != null) {
            for (MessageCenterInfo.ResultBean.ChatMessageBean cms : chatMessage) {
                // Chat rows pass isPast, null for the group user count and false for the boolean
                // argument, the reverse of group rows.
                PrivateMsgItem item = new PrivateMsgItem(cms.getRoomid(), cms.getHeadimage(), cms.getMessage(), cms.getCreatetime(), cms.getNickname(), cms.getApprenticeType(), cms.getIsPast(), cms.getType(), cms.getUserid(), cms.getRead_status(), cms.getIsvip(), null, false,cms.getMessageCount());
                items.add(item);
            }
        }

        // Example: user type "2" with 2 group and 3 chat messages yields 5 items, groups at
        // indexes 0 and 1. Any other type yields only the 3 chat items.
        return items;

    }


    /**
     * Sends userId and roomId to deleteRecentContact. The EmptyBean reaches onNewMessageResult
     * both on success and on the isIgnoredError path.
     */
    public void deleteChatMessage(final String userId, String roomId) {
        ApiClient.getInstance().deleteRecentContact(userId, roomId, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                return handleDeleteFailure(emptyBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                EmptyBean emptyBean = (EmptyBean) baseInfo;
                handleDeleteResult(emptyBean);
            }


            public void handleDeleteResult(EmptyBean baseInfo) {
                view.onNewMessageResult(baseInfo);
            }


            protected boolean handleDeleteFailure(EmptyBean baseInfo) {
                view.onNewMessageResult(baseInfo);
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // A thrown error asks the view to refresh its message list before base handling
                // runs.
                view.refreshNewMessage();
                super.onError(throwable);
            }

        }));
    }

    /**
     * On success the view receives only getResult() of the MsgChatSetBean.
     */
    public void loadChatSettings() {
        ApiClient.getInstance().getChatSettings(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo baseInfo) {
                MsgChatSetBean chatSetBean = (MsgChatSetBean) baseInfo;
                return handleChatSettingsError(chatSetBean);
            }

            @Override
            public void onSuccess(BaseInfo baseInfo) {
                MsgChatSetBean chatSetBean = (MsgChatSetBean) baseInfo;
                handleChatSettings(chatSetBean);
            }


            public void handleChatSettings(MsgChatSetBean baseInfo) {
                view.onChatSetResult(baseInfo.getResult());
            }

            // Returns true without any view call, so a response reaching this check produces no
            // visible change.
            protected boolean handleChatSettingsError(MsgChatSetBean baseInfo) {
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        }));
    }
}
