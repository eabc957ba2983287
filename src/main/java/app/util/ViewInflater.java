/*
 * Two static helpers with no state: inflation is forwarded unchanged to a4.ViewInflater, and the
 * flag read opens the preferences file named after the package.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the parent's context; the result is typed as the caller needs. Also
 * reads a flag from the default preferences file.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static <T extends View> T inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return a4.ViewInflater.inflate(parent, layout, root, attachToRoot);
    }

    /** A boolean from the app's default preferences file, opened in the given mode. */
    public static boolean m(Context context, int mode, String key, boolean defValue) {
        // The package name plus _preferences is the file that
        // PreferenceManager.getDefaultSharedPreferences opens; a missing key gives defValue.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", mode)
                .getBoolean(key, defValue);
    }
}
