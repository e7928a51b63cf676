package com.albefen.jiuducaijing.utils;

import rx.Subscriber;

/**
 * Subscriber with empty defaults: callers override onNext, or onEvent, which onNext hands each item to.
 */
public class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logVerbose("RxSubscriber", e.toString());
    }

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    public void onEvent(T event) {

    }
}
