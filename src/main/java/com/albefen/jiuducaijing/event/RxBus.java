/*
 * Process-wide event bus built on a serialized PublishSubject. post pushes any object to all
 * current subscribers and toObservable filters them by class, while the code variants wrap
 * payloads in CodeEvent so receivers can also match an integer code. Sticky events keep the latest
 * instance for each exact class, so a subscriber that arrives later through toObservableSticky
 * still gets it. register and unregister group Subscriptions by the caller's class name so that a
 * screen can drop all of them at once.
 */
package com.albefen.jiuducaijing.event;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxBus {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile RxBus instance;
    /**
     * Created lazily on the first register and keyed by class name, so two live objects of the
     * same class share one container.
     */
    private Map<String, CompositeSubscription> subscriptions;
    /**
     * The serialized wrapper lets post be called from several threads without breaking the
     * subject's emission rules.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
    /**
     * Keyed by the event's runtime class, so a sticky subclass event is not found by a lookup with
     * its parent class.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {

        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 移除Sticky Event
     *
     * @param eventType
     * @param <T>
     * @return
     */
    public <T> T removeStickyEvent(Class<T> eventType) {

        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }


    /**
     * 移除所有的Sticky Event
     */
    public void removeAllStickyEvents() {

        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    /**
     * 发送Sticky Event
     *
     * @param event
     */
    public void postSticky(Object event) {

        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * 接收Sticky Event
     *
     * @param eventType
     * @param <T>
     * @return
     */
    public <T> Observable<T> toObservableSticky(Class<T> eventType) {

        synchronized (stickyEvents) {
            Observable<T> observable = subject.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                // The stored event is emitted immediately on subscription, with live events
                // following. It stays stored until removed, so every new subscriber receives it
                // again.
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            } else {
                return observable;
            }
        }
    }

    /**
     * 发送事件
     *
     * @param object
     */
    public void post(Object object) {

        subject.onNext(object);
    }

    public <T> Observable<T> toObservable(Class<T> type) {

        return subject.ofType(type);
    }

    /**
     * 是否有订阅者
     */
    public boolean hasObservers() {

        return subject.hasObservers();
    }

    /**
     * 发送给定消息Code和内容的消息
     */
    public void postWithCode(int code, Object data) {

        subject.onNext(new CodeEvent(code, data));
    }

    /**
     * 返回指定类型，消息Code的Observable
     */
    public <T> Observable<T> toObservableWithCode(final int code, final Class<T> type) {

        return subject.ofType(CodeEvent.class)
                .filter(new Func1<CodeEvent, Boolean>() {
                    @Override
                    public Boolean call(CodeEvent o) {
                        // Both the code and the payload type must match: postWithCode(3, "a")
                        // reaches toObservableWithCode(3, String.class) but not (3, Integer.class)
                        // or (4, String.class).
                        return o.getCode() == code && type.isInstance(o.getData());
                    }
                })
                .map(new Func1<CodeEvent, Object>() {
                    @Override
                    public Object call(CodeEvent o) {
                        return o.getData();
                    }
                })
                .cast(type);
    }

    /**
     * 订阅事件源
     *
     * @param type
     * @param handler
     * @param <T>
     * @return
     */
    public <T> Subscription subscribe(Class<T> type, Action1<T> handler, Action1<Throwable> errorHandler) {

        // Both the handler and errorHandler run on the Android main thread, so they may update
        // views directly.
        return toObservable(type)
                // 生产事件的线程
                .subscribeOn(Schedulers.io())
                // 消费订阅消息的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler, errorHandler);
    }


    /**
     * 用于管理全部需要自动解绑的Subscription
     *
     * @param context
     * @param o
     */
    public void register(Object context, Subscription o) {
        if (subscriptions == null) {
            subscriptions = new HashMap<>();
        }
        // Because the key is the class name, a second instance of the same screen adds to the
        // first one's container, and unregistering either one clears both.
        String key = context.getClass().getName();
        if (subscriptions.get(key) != null) {
            subscriptions.get(key).add(o);
        } else {
            //一次性容器
            CompositeSubscription subs = new CompositeSubscription();
            subs.add(o);
            subscriptions.put(key, subs);
        }
    }

    public void unregister(Object context) {
        if (subscriptions != null) {
            String key = context.getClass().getName();
            if (subscriptions.containsKey(key)) {
                if (subscriptions.get(key) != null) {
                    // Unsubscribing the composite stops every Subscription registered under this
                    // class before the entry is removed.
                    subscriptions.get(key).unsubscribe();
                }
                subscriptions.remove(key);
            }
        }
    }

    /**
     * 带有Code的消息
     */
    public static class CodeEvent {
        /**
         * Compared with == in toObservableWithCode, while data is matched there by its type.
         */
        private int code;
        private Object data;

        public CodeEvent(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

}
