package com.albefen.jiuducaijing.utils;

/**
 * Both methods hand back the handle unchanged; cancelling it is left to the caller.
 */
public class RxSchedulers {

    /**
     * 通过调度器的 worker 执行 action，返回对应的订阅
     */
    public static c.o subscribeIo(c.d.b_2 action) {
        return c.a.b.a_2.a().a().a(action);
    }

    /**
     * 通过调度器的 worker 执行 action，返回对应的订阅
     */
    public static c.o subscribeComputation(c.d.b_2 action) {
        return c.i.c_2.c().a().a(action);
    }
}
