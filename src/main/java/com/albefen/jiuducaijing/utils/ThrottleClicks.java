package com.albefen.jiuducaijing.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import c.n;
import c.o;

public class ThrottleClicks {

    public static o throttleClick(View view,long timeMs,TimeUnit timeUnit,final n<Boolean> subscriber){
        final c.k.c_2<Boolean> subject = c.k.c_2.K();
        o sub = subject.n(timeMs,timeUnit).b(subscriber);
        // Replaces any click listener already on the view. Every click pushes true into subject.
        view.setOnClickListener(v -> subject.onNext(true));
        return sub;
    }

}
