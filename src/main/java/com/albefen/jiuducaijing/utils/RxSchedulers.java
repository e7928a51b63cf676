/*
 * Each method schedules one Action0 on a fresh worker: subscribeIo on the Android main-thread
 * scheduler and subscribeComputation on the computation scheduler. Unsubscribing the returned
 * Subscription cancels an action that has not run yet.
 */
package com.albefen.jiuducaijing.utils;

public class RxSchedulers {

    /**
     * 通过调度器的 worker 执行 action，返回对应的订阅
     */
    public static rx.Subscription subscribeIo(rx.functions.Action0 action) {
        return rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(action);
    }

    /**
     * 通过调度器的 worker 执行 action，返回对应的订阅
     */
    public static rx.Subscription subscribeComputation(rx.functions.Action0 action) {
        return rx.schedulers.Schedulers.computation().createWorker().schedule(action);
    }
}
