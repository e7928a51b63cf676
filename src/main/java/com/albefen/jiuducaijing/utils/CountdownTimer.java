package com.albefen.jiuducaijing.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    /**
     * One static instance, shared by getTimer and every countdown call.
     */
    private static final Observable<Long> timer = Observable.interval(0L, 1L, TimeUnit.SECONDS);

    public static Observable<Long> getTimer() {
        return timer;
    }

    /**
     * 有限次数的计数器
     * @param times 时长
     */
    public static Subscription countdown(final Long times, RxSubscriber<Long> subscriber) {
        final PublishSubject<Long> subject = PublishSubject.create();

        Subscription subscription = subject.subscribe(subscriber);

        subscriber.add(timer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object integer) {
                        handleTick((Long) integer);
                    }

                    // Emits times - time for each tick below times. For example, times = 3 with
                    // ticks 0, 1, 2 emits 3, 2, 1. The tick equal to times completes instead of
                    // emitting 0, which also stops the ticks (the subject's subscriber unsubscribes,
                    // and the ticks' subscription is one of its own).
                    public void handleTick(final Long time) {
                        if (time < times) {
                            com.umeng.socialize.utils.Log.d("timer", "" + (times - time));
                            // emit the remaining time (countdown!)
                            subject.onNext(times - time);
                        } else if (time.equals(times)) {
                            // The countdown reached zero send the completed event.
                            subject.onCompleted();
                        }
                    }

                }));
        return subscription;
    }

    /**
     * @param delay 延迟时间(1000代表1秒)
     */
    public static Subscription delay(long delay, RxSubscriber<Long> subscriber) {
        return Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     *  无限次循环
     * @param delay 延迟时间(1000代表1秒)
     */
    public static Subscription interval(long delay, RxSubscriber<Long> subscriber) {
        return Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * @param initialDelay 第一次延迟时间(1000代表1秒)
     * @param nextDelay 后面开始计时的时间(1000代表1秒)
     */
    public static Subscription scheduleInterval(long initialDelay, long nextDelay, RxSubscriber<Long> subscriber) {
        return Observable.interval(initialDelay, nextDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
