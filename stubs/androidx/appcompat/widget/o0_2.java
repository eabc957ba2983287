// Stand-in for o0_2, an API-level helper that the build merged into androidx.appcompat.widget.
package androidx.appcompat.widget;

import android.app.NotificationManager;

public final class o0_2 {
    private o0_2() {
    }

    /** Takes the app's notifications back from their delegate. */
    public static void g(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
