/*
 * Wraps an activity in a WeakReference, so holding this object does not keep the activity from
 * being garbage-collected.
 */
package app.screen;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Refers to an activity without keeping it alive. */
public final class ActivityRef {
    private final WeakReference<Activity> ref;

    public ActivityRef(Activity activity) {
        this.ref = new WeakReference<>(activity);
    }
}
