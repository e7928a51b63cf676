/*
 * Turns clicks on a view into true events and passes only the first one in each time window to the
 * subscriber, using RxJava throttleFirst; unsubscribing stops delivery but leaves the click
 * listener on the view.
 */
package com.albefen.jiuducaijing.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class ThrottleClicks {

    public static Subscription throttleClick(View view,long timeMs,TimeUnit timeUnit,final Subscriber<Boolean> subscriber){
        final PublishSubject<Boolean> subject = PublishSubject.create();
        Subscription sub = subject.throttleFirst(timeMs,timeUnit).subscribe(subscriber);
        view.setOnClickListener(v -> subject.onNext(true));
        return sub;
    }

}
