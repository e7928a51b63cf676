package com.albefen.jiuducaijing.activity.privateMessages;

import android.content.Context;

import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.presenter.ChatSetPresenter;
import com.albefen.jiuducaijing.view.ChatSettingView;

/**
 * Base of the chat-setting screens: it creates the ChatSetPresenter, lets the screen load
 * (dismissLoading) and then set its listeners (detach). The ChatSettingView answers do nothing
 * unless a screen overrides them.
 */
public abstract class HYBaseMsgSettingActivity extends BaseActivity<ChatSetPresenter> implements ChatSettingView {
    protected Context mContext;

    public abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    protected void initViews() {
        mContext = this;
        presenter = new ChatSetPresenter(this, this);
        presenter.onStart2();
        detach();
    }

    protected void detach() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onChatSettingResult(EmptyBean emptyBean) {
    }

    @Override
    public void onChatSetting(MsgChatSetBean.ResultBean chatSetBean) {
    }

    @Override
    public void showChatSettingError(String msg) {
    }

    @Override
    public void onChatSettingSaved(EmptyBean emptyBean) {
    }

    @Override
    public void showChatSettingLoading() {
    }

    @Override
    public void hideChatSettingLoading() {
    }
}
