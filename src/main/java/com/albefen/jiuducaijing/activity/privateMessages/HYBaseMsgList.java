/*
 * Subclasses supply the layout and the handler for new-message frames, and may override
 * onCountEvent. initViews creates the MessagePresenter, sets the pull listener, subscribes to
 * RxBus code 14, registers with EventBus, then loads chat settings. mRefreshLayout is not assigned
 * in this class, so it must be set before initViews runs. onResume reloads the contact list every
 * time the screen shows, first start included.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.presenter.MessagePresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.NewMessageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the private-message contact lists (viewer and teacher). It loads the recent contacts
 * and the chat settings, reloads on pull and on return to the screen, and hands chat-socket frames
 * on: new and deleted messages (EventBus) to onNewMessage, the other private-message frames
 * (RxBus 14, e.g. a teacher's online status) to onCountEvent.
 */
public abstract class HYBaseMsgList extends BaseActivity<MessagePresenter> implements NewMessageView {
    PullRefreshLayout mRefreshLayout;

    public abstract int getContentLayoutId();

    protected abstract void onNewMessage(TextBean textBean);

    /**
     * Empty by default, so subclasses that ignore code-14 frames need not override it.
     */
    protected void onCountEvent(TextBean textBean) {
    }

    @Override
    protected int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    protected void initViews() {
        presenter = new MessagePresenter(this, this);
        presenter.onStart2();
        initListeners();
        addSubscription(RxBus.getInstance().toObservableWithCode(14, TextBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onCountEvent((TextBean) o);
                    }
                }));
        // Paired with the unregister in onDestroy. EventBus accepts this object only because
        // onMessageEvent carries @Subscribe.
        EventBus.getDefault().register(this);
        // Called for its effect alone; the returned instance is not kept.
        ImEngine.getInstance();
        presenter.loadChatSettings();
    }

    protected void initListeners() {
        // A pull reloads the same contact list that onResume loads.
        mRefreshLayout.setOnRefreshListener(() -> presenter.loadMessageCenter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextBean textBean) {
        onNewMessage(textBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadMessageCenter();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering frames to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onNewMessageCenter(MessageCenterInfoNew.ResultBean result) {
    }

    @Override
    public void onChatSetResult(MsgChatSetBean.ResultBean result) {
    }

    @Override
    public void showNewMessageLoading() {
        // This loading callback stops the pull-to-refresh spinner rather than showing one.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNewMessageResult(EmptyBean result) {
    }

    @Override
    public void refreshNewMessage() {
    }
}
