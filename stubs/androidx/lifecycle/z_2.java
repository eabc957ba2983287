// Stand-in for z_2, an API-level helper that the build merged into androidx.lifecycle.
package androidx.lifecycle;

import android.app.NotificationManager;

public final class z_2 {
    private z_2() {
    }

    /** Hands the app's notifications to Play services as their delegate. */
    public static void b(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }
}
