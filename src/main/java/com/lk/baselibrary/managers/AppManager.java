package com.lk.baselibrary.managers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static stack of the open activities (added in onCreate, popped in onDestroy by the base classes).
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void pop(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity on the stack. They stay listed until their own onDestroy pops them,
     * so getLastActivity() still answers right after this call.
     */
    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The activity added last, or null when none is open.
     */
    public static synchronized Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static synchronized boolean isCurrentActivity(String simpleName) {
        Activity last = getLastActivity();
        return last != null && last.getClass().getSimpleName().equals(simpleName);
    }
}
