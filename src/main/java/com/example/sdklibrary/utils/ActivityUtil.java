/*
 * A single process-wide instance keeps a list of activities: screens add and remove themselves,
 * and finishAllActivity closes whatever is still listed and then empties the list.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's open screens, so the game can close them all at exit.
 */
public class ActivityUtil {

    private static final ActivityUtil instance = new ActivityUtil();
    /**
     * A plain ArrayList with no locking, so calls are expected on one thread. Duplicates are kept,
     * and remove() drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy so that a removeActivity call made while the activities finish cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips activities that are already finishing, so finish() is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Empties the list even when the finished activities never call removeActivity.
        activities.clear();
    }
}
