package app.common.util;

import android.view.View;

import rx.Subscription;

/**
 * Keeps a bus subscription only while a view is attached: it is ended when the view leaves its
 * window and made again when the view comes back.
 */
public abstract class AttachedSubscription implements View.OnAttachStateChangeListener {

    /** The subscription now held, or null before the first. */
    protected abstract Subscription current();

    /** Subscribes again. */
    protected abstract void subscribe();

    @Override
    public void onViewAttachedToWindow(View v) {
        if (current() == null || current().isUnsubscribed()) {
            subscribe();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (current() != null) {
            current().unsubscribe();
        }
    }
}
