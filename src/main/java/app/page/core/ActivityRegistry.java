/*
 * Keeps one process-wide list of live activities. Each register call first drops entries that are
 * finishing or destroyed, then appends the new activity.
 */
package app.page.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps each opened activity once, in the order it was first registered.
 */
public class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        // The loop prunes through the iterator, because removing from the list inside a for-each
        // loop would throw ConcurrentModificationException.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity existing = it.next();
            if (existing.isFinishing() || existing.isDestroyed()) {
                it.remove();
            }
        }
        // contains compares with equals, so registering the same activity twice leaves one entry;
        // null is skipped.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
