/*
 * Registers two new-post notification channels on API 26 and above as soon as it is constructed,
 * then posts notifications through a compat manager. The channels exist only after the constructor
 * has run, so an instance must be built before anything is posted. The two channels share one
 * name, sound, light and vibration setup and differ only in importance. postNotification fills in
 * a launch intent when the builder has none and drops the post when notification permission is
 * missing on API 33 and above. It creates the compat manager on first use and reuses it after
 * that.
 */
package ads;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.valtatec.app.R;
import com.valtatec.app.StartActivity;

/**
 * Wraps a Context to create the new-post channels (new_posts_channel_default and _high) and to
 * post module-post notifications. Posts share the id 1001 and differ by tag (the push id), as in
 * PostNotificationTarget.
 */
public class PostNotificationHelper extends ContextWrapper {
    public static final int POST_NOTIFICATION_ID = 1001;

    public final Context appContext;
    public final Context context;
    public f0.t_2 manager;
    public f0.t_2 compatManager;

    public PostNotificationHelper(Context base) {
        super(base);
        // The application context backs the launch intent and the accent colour, while context
        // keeps the wrapped base as given.
        appContext = base.getApplicationContext();
        context = base;
        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            String name = getString(R.string.notification_new_post);
            // Both channels carry the same visible name, so only their importance tells them
            // apart.
            NotificationChannel channel = new NotificationChannel("new_posts_channel_default", name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel channelHigh = new NotificationChannel("new_posts_channel_high", name,
                    NotificationManager.IMPORTANCE_HIGH);
            // Android fixes most channel settings once a channel is created, so later edits to
            // this loop do not reach existing installs that keep the same channel ids.
            for (NotificationChannel c : new NotificationChannel[] {channel, channelHigh}) {
                c.enableLights(true);
                c.setLightColor(getAccentColor());
                c.enableVibration(true);
                c.setSound(soundUri, audioAttributes);
                c.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(c);
            }
        }
    }

    public final int getAccentColor() {
        // Reads the theme setting from AppPreferences on every call, so the result follows the
        // theme saved at that moment.
        return g0.a_2.c_2.a(appContext, androidx.activity.p_2.a(androidx.activity.p_2.z(AppPreferences.getThemeApp(appContext))));
    }

    /** Posts the notification under the tag; a builder without a tap target opens the app. */
    public final void postNotification(f0.o_2 builder, String tag) {
        // When g is still null, a PendingIntent to StartActivity is stored there before posting.
        if (builder.g == null) {
            // Request code 5004 with FLAG_UPDATE_CURRENT makes every post reuse one PendingIntent,
            // and API 31+ requires a mutability flag such as FLAG_IMMUTABLE.
            builder.g = PendingIntent.getActivity(appContext, 5004, new Intent(appContext, StartActivity.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Without POST_NOTIFICATIONS on API 33+ nothing is posted.
        if (Build.VERSION.SDK_INT >= 33
                && g0.a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Created on the first post that passes the permission check and kept for every later
        // post.
        if (compatManager == null) {
            compatManager = new f0.t_2(this);
        }
        compatManager.b(tag, POST_NOTIFICATION_ID, builder.a());
    }

    /**
     * Identical to postNotification.
     */
    public final void sendPostNotification(f0.o_2 builder, String tag) {
        postNotification(builder, tag);
    }
}
