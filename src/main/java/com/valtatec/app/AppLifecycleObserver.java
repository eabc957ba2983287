/*
 * Counts started activities to drive three static volatile flags that any thread can read. The
 * count's 0-to-1 and 1-to-0 edges mark entering and leaving the foreground, and every post-resume
 * clears both return flags.
 */
package com.valtatec.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Tells whether the app is in the foreground and whether it has just come back from the
 * background. The app counts as in the background once none of its activities is started. The
 * "came back" flags stay set until the first activity has resumed again, so screens can read them
 * in onRestart, onStart and onResume.
 */
public final class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public static volatile boolean isForeground;

    public static volatile boolean wasInBackground;

    public static volatile boolean returnedFromBackground;

    /**
     * Changed only from lifecycle callbacks, which arrive on the main thread.
     */
    private int startedActivities;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: coming back with wasInBackground true, the count goes from 0 to 1 and
        // returnedFromBackground becomes true until the next post-resume.
        if (startedActivities++ == 0) {
            isForeground = true;
            returnedFromBackground = wasInBackground;
        }
    }

    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        wasInBackground = false;
        returnedFromBackground = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The > 0 guard keeps an unmatched stop from driving the count negative. A rotation's stop
        // takes the count to 0 without marking background, so the recreated activity's start
        // copies a false wasInBackground.
        if (startedActivities > 0 && --startedActivities == 0 && !activity.isChangingConfigurations()) {
            isForeground = false;
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
