// Stand-in for androidx.core.app.NotificationCompat.Style (Core 1.12).
package f0;

import android.app.Notification;

/** A notification's expanded style; puts itself on the framework builder. */
public abstract class Style {
    public abstract void apply(Notification.Builder builder);
}
