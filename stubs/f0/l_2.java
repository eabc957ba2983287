// Stand-in for androidx.core.app.NotificationCompat.Action (Core 1.12), obfuscated name.
package f0;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class l_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;

    public l_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        // Kept whole; NotificationCompat.Action cuts titles past 5120 characters.
        this.title = title;
        this.actionIntent = intent;
    }

    Notification.Action build(String packageName) {
        Icon i = icon == 0 ? null : Icon.createWithResource(packageName, icon);
        return new Notification.Action.Builder(i, title, actionIntent).build();
    }
}
