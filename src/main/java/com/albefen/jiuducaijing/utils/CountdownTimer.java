package com.albefen.jiuducaijing.utils;

import c.a.b.a_2;
import c.g_2;
import c.k.c_2;
import c.o;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    /**
     * One static instance, shared by getTimer and every countdown call.
     */
    private static final g_2<Long> timer = c_2.a(0L, 1L, TimeUnit.SECONDS);

    public static g_2<Long> getTimer() {
        return timer;
    }

    /**
     * 有限次数的计数器
     * @param times 时长
     */
    public static o countdown(final Long times, RxSubscriber<Long> subscriber) {
        final c_2<Long> subject = c_2.K();

        o subscription = subject.b(subscriber);

        timer.d(c.i.c_2.e())
                .a(a_2.a())
                .b(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object integer) {
                        handleTick((Long) integer);
                    }

                    // Emits times - time for each tick below times. For example, times = 3 with
                    // ticks 0, 1, 2 emits 3, 2, 1. The tick equal to times completes instead of
                    // emitting 0, and later ticks match neither branch.
                    public void handleTick(final Long time) {
                        if (time < times) {
                            com.umeng.socialize.utils.c_2.b("timer", "" + (times - time));
                            // emit the remaining time (countdown!)
                            subject.onNext(times - time);
                        } else if (time.equals(times)) {
                            // The countdown reached zero send the completed event.
                            subject.onCompleted();
                        }
                    }

                });
        return subscription;
    }

    /**
     * @param delay 延迟时间(1000代表1秒)
     */
    public static o delay(long delay, RxSubscriber<Long> subscriber) {
        return g_2.b(delay, TimeUnit.MILLISECONDS)
                .a(a_2.a())
                .b(subscriber);
    }

    /**
     *  无限次循环
     * @param delay 延迟时间(1000代表1秒)
     */
    public static o interval(long delay, RxSubscriber<Long> subscriber) {
        return g_2.a(delay, TimeUnit.MILLISECONDS)
                .a(a_2.a())
                .b(subscriber);
    }

    /**
     * @param initialDelay 第一次延迟时间(1000代表1秒)
     * @param nextDelay 后面开始计时的时间(1000代表1秒)
     */
    public static o scheduleInterval(long initialDelay, long nextDelay, RxSubscriber<Long> subscriber) {
        return g_2.a(initialDelay, nextDelay, TimeUnit.MILLISECONDS)
                .a(a_2.a())
                .b(subscriber);
    }
}
