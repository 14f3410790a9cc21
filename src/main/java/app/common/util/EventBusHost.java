/*
 * Sends each posted event to two buses on the main thread: an RxJava PublishSubject that callers
 * filter by class through toObservable and its aliases, and the default greenrobot EventBus that
 * register and unregister forward to. post moves delivery onto the main looper when it is called
 * from another thread, so both kinds of subscriber run there. All the getter names return the same
 * single instance.
 */
package app.common.util;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：按事件类型订阅（RxJava）。
 * register/unregister 的对象用 @Subscribe 方法接收，所以 post 的事件也交给 EventBus。
 */
public class EventBusHost {

    private static final EventBusHost INSTANCE = new EventBusHost();

    /**
     * Wrapped so that concurrent onNext calls never overlap; a PublishSubject keeps nothing, so an
     * observer sees only events posted after it subscribes.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBusHost getInstance() {
        return INSTANCE;
    }

    public static EventBusHost getDefault() {
        return INSTANCE;
    }

    public static EventBusHost get() {
        return INSTANCE;
    }

    public static EventBusHost getBus() {
        return INSTANCE;
    }

    /**
     * 发送事件，订阅者在主线程收到
     */
    public void post(final Object event) {
        // On the main thread delivery happens before post returns; from any other thread it is
        // queued and post returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        bus.onNext(event);
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        // EventBus is asked only when some registered object handles this event class; otherwise
        // the event reaches the Rx subject alone.
        if (eventBus.hasSubscriberForEvent(event.getClass())) {
            eventBus.post(event);
        }
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType checks instanceof and casts, so observing a superclass also receives events of
        // its subclasses.
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return toObservable(eventType);
    }

    public void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber);
    }
}
