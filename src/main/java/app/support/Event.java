/*
 * log ignores its context and writes the query at debug level under tag "Event". For example,
 * "cats" logs "search: cats".
 */
package app.support;

import android.content.Context;
import android.util.Log;

/** Search events; the analytics are not rebuilt, so they only go to the log. */
public final class Event {
    private Event() {
    }

    public static void log(Context context, String query) {
        Log.d("Event", "search: " + query);
    }
}
