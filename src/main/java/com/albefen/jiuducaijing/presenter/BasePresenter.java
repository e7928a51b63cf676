/*
 * Shared base of the presenters. It holds the view and Context it was built with, plus one
 * CompositeSubscription that collects every subscriber a subclass registers through addCallback or
 * addSubscription. detach unsubscribes that composite and clears both references, so any later
 * call that uses the view finds it null.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.BaseView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> {
    protected T view;
    protected Context context;
    protected CompositeSubscription subscriptions;

    public BasePresenter(T view, Context context) {
        this.view = view;
        this.context = context;
        subscriptions = new CompositeSubscription();
    }

    public void onStart2() {
        view.dismissLoading();
    }

    public void detach() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        if (view != null) {
            view = null;
        }
        if (context != null) {
            context = null;
        }
    }

    /**
     * Registers the subscriber and returns the same object, so it can be passed straight into an
     * ApiClient call. After detach the composite is unsubscribed, and RxJava 1 unsubscribes
     * anything added to it at once.
     */
    protected <E extends BaseInfo> BaseSubscriber<E> addCallback(BaseSubscriber<E> subscriber) {
        subscriptions.add(subscriber);
        return subscriber;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
