/*
 * Keeps weak references to living activities in creation order and passes their lifecycle
 * callbacks on to registered listeners, so it never keeps an activity alive. Every public entry
 * except removeListener first calls ensureRegistered, which hooks one ActivityLifecycleCallbacks
 * into the application; until that succeeds nothing is recorded. Creation appends to ACTIVITIES,
 * destruction removes that activity and any cleared references, and resume and pause move the
 * single resumed reference. ACTIVITIES is guarded by the class lock, while LISTENERS is a
 * copy-on-write list, so dispatch can iterate while listeners are added or removed.
 */
package com.kk.dict.kt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities that are alive, oldest first, and listeners of their lifecycle events. It
 * follows the process's application from its first use on (found through ActivityThread, as no
 * context is passed); activities created before that are not known.
 */
public final class ActivityStack {

    public interface ActivityLifecycleListener {
        void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event);
    }

    /**
     * Guarded by the ActivityStack class lock: findActivity is synchronized and the callbacks
     * below lock the class explicitly.
     */
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();
    private static final List<ActivityLifecycleListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Set on each resume and cleared only when the pausing activity is the one held, so a late
     * pause of an older activity does not erase a newer resume.
     */
    private static WeakReference<Activity> resumed;
    private static boolean registered;

    private ActivityStack() {
    }

    /**
     * Despite the name, the listener receives every event from ON_CREATE to ON_DESTROY, not only
     * resumes.
     */
    public static void addResumeListener(ActivityLifecycleListener listener) {
        ensureRegistered();
        LISTENERS.add(listener);
    }

    public static void removeListener(ActivityLifecycleListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * The activity resumed last, while it is not paused; else null.
     */
    public static Activity currentActivity() {
        ensureRegistered();
        return resumed == null ? null : resumed.get();
    }

    /**
     * The newest living activity of the class, or null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T findActivity(Class<T> cls) {
        ensureRegistered();
        // Walks from the end so the most recently created match wins; cleared references are
        // skipped here, not removed.
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i).get();
            if (activity != null && cls.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    private static synchronized void ensureRegistered() {
        if (registered) {
            return;
        }
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // On failure registered stays false, so the next public call tries again.
            return;
        }
        if (app == null) {
            return;
        }
        // Set before the callbacks are added; since the method is synchronized, two first calls
        // cannot both pass and register twice.
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ActivityStack.class) {
                    ACTIVITIES.add(new WeakReference<>(activity));
                }
                dispatch(activity, Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatch(activity, Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
                dispatch(activity, Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed != null && resumed.get() == activity) {
                    resumed = null;
                }
                dispatch(activity, Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatch(activity, Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityStack.class) {
                    // Iterates backwards so removing index i does not shift entries still to be
                    // checked; this also prunes references whose activity was collected.
                    for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                        Activity a = ACTIVITIES.get(i).get();
                        if (a == null || a == activity) {
                            ACTIVITIES.remove(i);
                        }
                    }
                }
                dispatch(activity, Lifecycle.Event.ON_DESTROY);
            }
        });
    }

    private static void dispatch(Activity activity, Lifecycle.Event event) {
        for (ActivityLifecycleListener listener : LISTENERS) {
            listener.onActivityLifecycleEvent(activity, event);
        }
    }
}
