/*
 * Callers pay only for evaluating the arguments, since the body of logEvent is empty and none of
 * its parameters is read.
 */
package events;

import android.content.Context;

/**
 * Logs named analytics events. Analytics is not rebuilt, so events are dropped.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static void logEvent(Context context, int type, String name, String id) {
    }
}
