/*
 * Sends each onNext value to onEvent, ignores completion and only prints errors, so a subclass
 * implements just onEvent.
 */
package com.renvovik.commonlib.rxbus;

import rx.Subscriber;

/**
 * Subscriber for bus events: each event reaches onEvent.
 */
public abstract class RxObserver<T> extends Subscriber<T> {

    public abstract void onEvent(T event);

    @Override
    public void onNext(T t) {
        onEvent(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
