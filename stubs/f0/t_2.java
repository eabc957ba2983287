// Stand-in for androidx.core.app.NotificationManagerCompat (Core 1.12), obfuscated name.
package f0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** b(tag, id, notification) = notify. */
public class t_2 {
    public final NotificationManager notificationManager;

    public t_2(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void b(String tag, int id, Notification notification) {
        notificationManager.notify(tag, id, notification);
    }
}
