/*
 * Keeps one process-wide list of activities in the order they were added, so they can be finished
 * together. getInstance creates the single instance lazily with double-checked locking. add skips
 * activities already present, and finishAll finishes each one before emptying the list.
 */
package com.kk.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {
    private List<Activity> mActivitys = new ArrayList<Activity>();

    private ActivityStackManager() {
    }

    private static ActivityStackManager mActivityManager = null;

    public static ActivityStackManager getInstance() {
        if (mActivityManager == null) {
            synchronized (ActivityStackManager.class) {
                if (mActivityManager == null) {
                    mActivityManager = new ActivityStackManager();
                }
            }
        }
        return mActivityManager;
    }

    public void add(Activity activity) {
        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
    }

    public void remove(Activity activity) {
        mActivitys.remove(activity);
    }

    public void finishAll() {

        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /**
     * Empties the list without finishing any activity, unlike finishAll.
     */
    public void clearAll() {
        mActivitys.clear();
    }

}
