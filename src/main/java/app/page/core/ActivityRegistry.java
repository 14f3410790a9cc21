package app.page.core;

import android.app.Activity;

import java.util.ArrayList;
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
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
