/*
 * Deletes every preference key starting with is_feed_refreshed_ or is_category_refreshed_ from the
 * shared preferences file named by e_2.a(context); every kind other than 1 returns at once.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.e_2;

import java.util.ArrayList;

/**
 * Runs on leaving the app from the home screen. Kind 1 clears the feed and category "refreshed"
 * flags (AppPreferences.setFeedRefreshed/setCategoryRefreshed), which nothing else resets, so the
 * lists refresh again on the next start.
 */
public final class ExitTask implements Runnable {
    public final Context context;
    public final int kind;

    public ExitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        SharedPreferences prefs = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
        // Matching keys are gathered first and then removed through one editor, so all removals
        // land in a single apply.
        ArrayList<String> keys = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("is_feed_refreshed_") || key.startsWith("is_category_refreshed_")) {
                keys.add(key);
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // with no matching keys it applies an empty change.
        editor.apply();
    }
}
