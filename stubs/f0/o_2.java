// Stand-in for androidx.core.app.NotificationCompat.Builder (Core 1.12), obfuscated name.
package f0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Collects a notification's parts and builds it with the framework's Notification.Builder.
 * Fields and methods stand under their obfuscated names: b actions, g content intent, j priority,
 * q color, s/t custom small/large views, x the notification that holds icon and when;
 * a() build, c content text, d content title, e defaults, f flag, g large icon, i style.
 */
public class o_2 {
    static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final ArrayList<l_2> b = new ArrayList<>();
    public PendingIntent g;
    public int j;
    public int q;
    public RemoteViews s;
    public RemoteViews t;
    public final Notification x = new Notification();
    CharSequence title;
    CharSequence text;
    Bitmap largeIcon;
    Style style;

    public o_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        x.when = System.currentTimeMillis();
    }

    /** Cuts overlong text (limitCharSequenceLength). */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public o_2 c(CharSequence contentText) {
        text = b(contentText);
        return this;
    }

    public o_2 d(CharSequence contentTitle) {
        title = b(contentTitle);
        return this;
    }

    public o_2 e(int defaults) {
        x.defaults = defaults;
        return this;
    }

    public o_2 f(int flag, boolean on) {
        x.flags = on ? x.flags | flag : x.flags & ~flag;
        return this;
    }

    public o_2 g(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public o_2 i(Style style) {
        this.style = style;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        // Notification.Builder(Context, String) exists only from API 26, so this build needs API
        // 26 or later, while NotificationCompat.Builder also builds on older versions.
        Notification.Builder nb = new Notification.Builder(context, channelId)
                .setWhen(x.when)
                .setShowWhen(true)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(g)
                .setLargeIcon(largeIcon)
                .setDefaults(x.defaults)
                .setPriority(j)
                .setColor(q);
        if (x.icon != 0) nb.setSmallIcon(x.icon);
        if (s != null) nb.setCustomContentView(s);
        if (t != null) nb.setCustomBigContentView(t);
        for (l_2 action : b) nb.addAction(action.build(context.getPackageName()));
        if (style != null) style.apply(nb);
        Notification n = nb.build();
        n.flags |= x.flags;
        return n;
    }
}
