/*
 * Subclasses supply the layout and the handler for new-message events. The base builds the
 * presenter, wires pull-to-refresh, subscribes to both buses and starts both loads, all from
 * initViews in a fixed order. The pull layout comes from the view binding class, and the presenter
 * and the EventBus registration live until onDestroyView.
 */
package com.albefen.jiuducaijing.fragment.message;

import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.presenter.MessagePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.NewMessageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Base of the fragment versions of the private-message contact lists. It loads the recent
 * contacts and the chat settings, reloads on pull, and hands chat-socket frames on: new and
 * deleted messages (EventBus) to handleNewMsg, the other private-message frames (RxBus 14, e.g. a
 * teacher's online status) to onMsgEvent.
 */
public abstract class HYBaseMsgList extends BaseFragment implements NewMessageView {
    protected MessagePresenter presenter2;
    PullRefreshLayout mRefreshLayout;

    protected abstract int provideLayoutId();

    protected abstract void handleNewMsg(TextBean msg);

    @Override
    protected int getLayoutId() {
        return provideLayoutId();
    }

    @Override
    protected void initViews() {
        // Built first, because initListener's refresh lambda and initData both call it.
        presenter2 = new MessagePresenter(this, context);
        initView();
        presenter2.onStart2();
        initListener();
        setListeners();
        // observeOn moves delivery to the main thread, so onMsgEvent may touch views even when
        // RxBus emitted on another thread.
        addSubscription(RxBus.getInstance().toObservableWithCode(14, TextBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onMsgEvent((TextBean) o);
                    }
                }));
        // EventBus refuses to register an object with no @Subscribe method; haveNewMsg is that
        // method here.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initView() {
    }

    protected void initListener() {
        // A pull reloads only the contact list; chat settings load once, in initData.
        mRefreshLayout.setOnRefreshListener(() -> presenter2.loadMessageCenter());
    }

    protected void setListeners() {
    }

    public void initData() {
        presenter2.loadMessageCenter();
        presenter2.loadChatSettings();
    }

    protected void onMsgEvent(TextBean textBean) {
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, whatever thread posted the TextBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveNewMsg(TextBean msgBean) {
        handleNewMsg(msgBean);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the presenter detaches and the views go, so no event runs against a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        presenter2.detach();
        super.onDestroyView();
    }

    /**
     * These NewMessageView callbacks are empty; a subclass overrides those it needs.
     */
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
        // Ends the pull spinner rather than starting one, so a refresh started in initListener
        // stops here.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNewMessageResult(EmptyBean result) {
    }

    @Override
    public void refreshNewMessage() {
    }
}
