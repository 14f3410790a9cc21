/*
 * Opens the person search screen and hands the first UserInfoEvent on the event bus to the
 * caller's listener. Calling show again cancels this picker's earlier subscription before a new
 * one is made. A lifecycle callback follows the search activity instance. When that instance is
 * destroyed, other than for a configuration change, the callback unregisters itself and cancels
 * its subscription, so no selection arrives after the screen is gone.
 */
package com.cyrevio.ambulatory.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.common.core.event.UserInfoEvent;
import app.common.util.EventBusHost;

import com.cyrevio.ambulatory.activity.checkdj.CheckSearchActivity;
import com.veltevik.net.bean.LabelBean;

import rx.Subscriber;
import rx.Subscription;

/**
 * 选择人员：打开人员搜索页，选中的人员回调给调用方
 */
public class UserPicker {

    private Subscription subscription;

    public void show(Activity activity, final OnUserSelectedListener listener) {
        // Cancels a pick still pending from an earlier call, so an older listener no longer
        // receives events.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = EventBusHost.getInstance().toObservable(UserInfoEvent.class)
                .subscribe(new Subscriber<UserInfoEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(UserInfoEvent event) {
                        // Unsubscribing before calling the listener makes delivery one-shot; later
                        // events are ignored.
                        unsubscribe();
                        listener.onUserSelected(event.user);
                    }
                });
        // Captured so the callback cancels this call's subscription even after a later show
        // replaces the field.
        final Subscription current = subscription;
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private Activity page;

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                // Keeps the first search activity created, or its replacement when the tracked one
                // is being recreated for a configuration change, so rotation does not lose track.
                if (a instanceof CheckSearchActivity && (page == null || page.isChangingConfigurations())) {
                    page = a;
                }
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // A destroy caused by a configuration change is ignored because a new instance
                // follows.
                if (a == page && !a.isChangingConfigurations()) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    current.unsubscribe();
                }
            }
        });
        // Launched only after the subscription and callback exist, so no selection made on that
        // screen is missed.
        activity.startActivity(new Intent(activity, CheckSearchActivity.class));
    }

    public interface OnUserSelectedListener {
        void onUserSelected(LabelBean user);
    }
}
