/*
 * Keeps, for each int type, a list of distinct host objects. On post, it copies that list under
 * the lock and hands the message to each host on the main thread: at once when already there,
 * otherwise through a main-looper Handler. register, unregister and the copy all share the one
 * hosts map and lock on the single instance, so delivery runs outside the lock against a copy.
 * Each delivery finds the host's method again by reflection.
 */
package com.renvovik.commonlib.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus keyed by an int event type. A host registered for a type receives each message posted
 * with that type, on the main thread, through its public method taking (RxEvent, RxMessage).
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Lists are created on first register and never removed, so a type whose hosts were all
     * unregistered keeps an empty list.
     */
    private final Map<Integer, List<Object>> hosts = new HashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static RxBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(int type, Object host) {
        List<Object> list = hosts.get(type);
        if (list == null) {
            list = new ArrayList<>();
            hosts.put(type, list);
        }
        // contains uses equals, so registering the same host twice for one type still delivers to
        // it only once.
        if (!list.contains(host)) {
            list.add(host);
        }
    }

    public synchronized void unregister(int type, Object host) {
        List<Object> list = hosts.get(type);
        if (list != null) {
            list.remove(host);
        }
    }

    public void post(final int type, final RxMessage message) {
        final List<Object> targets;
        synchronized (this) {
            List<Object> list = hosts.get(type);
            // The copy means register or unregister calls made during delivery do not change this
            // post. A type never registered gives an empty list, so nothing is delivered.
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Object host : targets) {
                    // Each host gets a fresh RxEvent, and every one carries the same type.
                    deliver(host, new RxEvent(type), message);
                }
            }
        };
        // On the main thread delivery is synchronous, so post returns after every host has run.
        // From any other thread it returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    private void deliver(Object host, RxEvent event, RxMessage message) {
        // getMethods lists only public methods, inherited ones included. The first with exactly
        // (RxEvent, RxMessage) parameters is invoked and any others are ignored. A host with no
        // such method is skipped without error.
        for (Method method : host.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 2 && params[0] == RxEvent.class && params[1] == RxMessage.class) {
                try {
                    method.invoke(host, event, message);
                } catch (Exception e) {
                    // A failure inside the host's method is rethrown unchecked, which stops
                    // delivery to the remaining hosts of this post.
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
