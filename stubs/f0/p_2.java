// Stand-in for androidx.core.app.NotificationCompat.BigTextStyle (Core 1.12), obfuscated name.
package f0;

import android.app.Notification;

/** d(text) = bigText. */
public class p_2 extends Style {
    CharSequence bigText;

    public p_2 d(CharSequence text) {
        bigText = o_2.b(text);
        return this;
    }

    @Override
    public void apply(Notification.Builder builder) {
        // Omits the big title and summary that NotificationCompat applies.
        builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
    }
}
