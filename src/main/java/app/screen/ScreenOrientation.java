/*
 * Pairs an orientation value with a weak ActivityRef. current reads
 * Activity.getRequestedOrientation once, when it is called, so the result does not follow later
 * changes.
 */
package app.screen;

import android.app.Activity;

/** The orientation an activity asked for, with the activity it belongs to. */
public final class ScreenOrientation {
    public final int orientation;
    public final ActivityRef activity;

    /**
     * Private, so instances come only from of or current.
     */
    private ScreenOrientation(int orientation, ActivityRef activity) {
        this.orientation = orientation;
        this.activity = activity;
    }

    public static ScreenOrientation of(int orientation, ActivityRef activity) {
        return new ScreenOrientation(orientation, activity);
    }

    /** The activity's requested orientation now. */
    public static ScreenOrientation current(Activity activity) {
        return of(activity.getRequestedOrientation(), new ActivityRef(activity));
    }
}
