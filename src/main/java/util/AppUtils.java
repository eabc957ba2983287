/*
 * Adds two helpers to ads.AppUtils. One applies both inherited fullscreen calls together; the
 * other records the remote-config fetch flag in AppPreferences.
 */
package util;

import android.app.Activity;
import android.content.Context;

import ads.AppPreferences;

/**
 * ads.AppUtils with the fullscreen toggle and the remote-config request flag.
 */
public class AppUtils extends ads.AppUtils {
    protected AppUtils() {
    }

    /** Status bar and system bars follow the fullscreen state. */
    public static void applyFullscreen(Activity activity, boolean fullscreen) {
        // Both calls receive the same flag, so the two states cannot drift apart.
        toggleFullscreen(activity, fullscreen);
        setImmersiveMode(activity, fullscreen);
    }

    /** Records that the remote config request has ended. */
    public static void setRequestDone(Context context, boolean done) {
        AppPreferences.setRemoteConfigFetchComplete(context, done);
    }
}
