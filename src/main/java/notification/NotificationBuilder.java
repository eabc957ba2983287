/*
 * f0.o_2 subclass with a constructor that takes a channel id and chainable wrappers over inherited
 * single-letter methods.
 */
package notification;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The notification builder under its readable names (NotificationCompat.Builder).
 */
public class NotificationBuilder extends f0.o_2 {
    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence limitText(CharSequence text) {
        return b(text);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public NotificationBuilder setLargeIcon(Bitmap icon) {
        g(icon);
        return this;
    }

    public NotificationBuilder setStyle(f0.Style style) {
        i(style);
        return this;
    }
}
