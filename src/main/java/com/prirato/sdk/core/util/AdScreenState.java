/*
 * Tracks the resumed activity and whether the app is in the foreground, by registering one shared
 * instance as application-wide lifecycle callbacks. Start and stop events keep a count of started
 * activities, so the app counts as background only after the last one stops. Resume and destroy
 * events update a weak reference to the front activity and notify the one optional listener.
 * Registration happens inside get, so the flags only follow events that arrive after the first get
 * call.
 */
package com.prirato.sdk.core.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the one in front, and whether the app is in the background.
 */
public class AdScreenState implements Application.ActivityLifecycleCallbacks {
    private static AdScreenState instance;

    public StateListener listener;
    /**
     * Starts true, so the app reads as background until the first activity start after
     * registration.
     */
    public boolean isBackground = true;
    public Reference<Activity> currentActivity;
    private int startedCount;

    public interface StateListener {
        void onActivityUnavailable();

        void onActivityAvailable(WeakReference<Activity> activity);
    }

    /**
     * Synchronized so that only one instance is ever created and registered; it registers on the
     * application context, so any Context can be passed.
     */
    public static synchronized AdScreenState get(Context context) {
        if (instance == null) {
            instance = new AdScreenState();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        isBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Held weakly so this long-lived singleton does not keep a finished activity in memory.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        currentActivity = ref;
        if (listener != null) {
            listener.onActivityAvailable(ref);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so that a stop without a counted start, such as one for an activity
        // started before registration, cannot push the count negative.
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0) {
            isBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the destruction of the current front activity clears the reference; destroying any
        // other activity changes nothing and sends no callback.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
            if (listener != null) {
                listener.onActivityUnavailable();
            }
        }
    }
}
