/*
 * Reads and writes chat settings for a ChatSettingView: loadData fetches them, saveChatSetting
 * sends the online flag and saveAutoReply sends the reply text. Each call goes through ApiClient
 * with an addCallback-wrapped BaseSubscriber, and the success path passes the bean to the view.
 * The two save paths also handle results in the isIgnoredError hook by comparing the code with
 * "200" and returning true on both branches. They override onError to update the view before the
 * base error handling runs.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.ChatSettingView;

public class ChatSetPresenter extends BasePresenter<ChatSettingView> {

    public ChatSetPresenter(ChatSettingView view, Context context) {
        super(view, context);
    }

    public void loadData() {
        ApiClient.getInstance().getChatSettings(addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                MsgChatSetBean chatSetBean = (MsgChatSetBean) result;
                return handleChatSettingEmpty(chatSetBean);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                MsgChatSetBean chatSetBean = (MsgChatSetBean) result;
                handleChatSetting(chatSetBean);
            }

            public void handleChatSetting(MsgChatSetBean result) {
                MsgChatSetBean.ResultBean resultBeans = result.getResult();
                view.onChatSetting(resultBeans);
            }

            protected boolean handleChatSettingEmpty(MsgChatSetBean result) {
                // Returns false without touching the view, so any result reaching this hook is
                // reported as not ignored.
                return false;
            }
        }));
    }

    public void saveChatSetting(boolean onlineStatus) {
        ApiClient.getInstance().setOnlineStatus(onlineStatus, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                EmptyBean emptyBean = (EmptyBean) result;
                return handleSaveStatus(emptyBean);
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden before the base handler runs, so the view never
                // stays in its loading state after a network failure.
                view.hideChatSettingLoading();
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                EmptyBean emptyBean = (EmptyBean) result;
                handleSaveResult(emptyBean);
            }

            public void handleSaveResult(EmptyBean result) {
                EmptyBean resultBeans = result;
                view.onChatSettingResult(resultBeans);
            }

            protected boolean handleSaveStatus(EmptyBean result) {
                // A "200" code is reported to the view exactly as onSuccess would report it. Any
                // other code only hides the loading indicator.
                if (result.getCode().equals("200")) {
                    view.onChatSettingResult(result);
                } else {
                    view.hideChatSettingLoading();
                }
                return true;
            }
        }));
    }

    public void saveAutoReply(String replyConent) {
        ApiClient.getInstance().setReplyContent(replyConent, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo result) {
                EmptyBean emptyBeann = (EmptyBean) result;
                return handleSettingResult(emptyBeann);
            }

            @Override
            public void onError(Throwable e) {
                // Network failures get this fixed text; server-side failures reaching the hook get
                // the server's own message instead.
                view.showChatSettingError("保存自动回复失败");
                super.onError(e);
            }

            @Override
            public void onSuccess(BaseInfo result) {
                EmptyBean emptyBeann = (EmptyBean) result;
                handleSettingSaved(emptyBeann);
            }

            public void handleSettingSaved(EmptyBean result) {
                EmptyBean resultBeans = result;
                view.onChatSettingSaved(resultBeans);
            }

            protected boolean handleSettingResult(EmptyBean result) {
                if (result.getCode().equals("200")) {
                    view.onChatSettingSaved(result);
                } else {
                    // Falls back to the same fixed text when the server sends no message, so
                    // showChatSettingError always receives a non-null string.
                    String msg = result.getMsg();
                    view.showChatSettingError(msg == null ? "保存自动回复失败" : msg);
                }
                return true;
            }
        }));
    }
}
