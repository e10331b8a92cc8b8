/*
 * Keeps the live activities in one static list so that finishAll can close every screen at once;
 * BaseBlueActivity adds each screen in onCreate and removes it in onDestroy.
 */
package com.galdelio.eight.common.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen (the base activities add and remove themselves), so that log out and
 * similar jobs can close them all.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every collected activity. */
    public static void finishAll() {
        // Loops over a copy, so a removeActivity that reaches the list while the loop runs cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
