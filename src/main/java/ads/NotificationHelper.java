/*
 * Wraps a Context to register notification channels and to post notifications. On API 26 and
 * later, the constructor creates four channels: two feed channels at default and high importance,
 * a push channel, and a silent channel. The first three share the default notification sound,
 * lights in the accent color and vibration. applyDefaults stamps shared settings onto a builder.
 * notify is the gate that drops a post on API 33 and later when POST_NOTIFICATIONS is not granted;
 * otherwise it passes the post to the lazily created compat manager. showLaunchNotification and
 * sendCtaNotification attach a tap PendingIntent and post through notify.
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
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Data;
import com.valtatec.app.R;
import com.valtatec.app.StartActivity;
import com.valtatec.app.receiver.ActionReceiver;

public final class NotificationHelper extends ContextWrapper
{
    /**
     * The application context rather than the wrapped base; it is used for every Intent and
     * PendingIntent built here and in EntryNotificationTarget.
     */
    public final Context appContext;
    /**
     * Null until the first getNotificationManager call, which caches it.
     */
    public NotificationManager notificationManager;
    /**
     * Null until the first getCompatManager call; notify reaches it only through that getter.
     */
    public f0.t_2 compatManager;

    public NotificationHelper(Context base)
    {
        super(base);
        appContext = base.getApplicationContext();
        // Below API 26 no channel is created, and the constructor only stores the context.
        boolean shouldCreateNotificationChannel = Build.VERSION.SDK_INT >= 26;

        if (shouldCreateNotificationChannel)
        {
            // Default channel
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This single sound URI and attribute set is shared by the default, high and push
            // channels.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();

            // The id is a literal string, so renaming it creates a new channel rather than
            // changing this one.
            NotificationChannel channel = new NotificationChannel("new_feeds_channel_default", getString(R.string.notification_channel_new_feeds_default), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(getAccentColor());
            channel.enableVibration(true);
            channel.setSound(soundUri, audioAttributes);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(channel);

            // High channel
            NotificationChannel channelGroupHeadsUp = new NotificationChannel("new_feeds_channel_high", getString(R.string.notification_channel_new_feeds_high), NotificationManager.IMPORTANCE_HIGH);
            channelGroupHeadsUp.enableLights(true);
            channelGroupHeadsUp.setLightColor(getAccentColor());
            channelGroupHeadsUp.enableVibration(true);
            channelGroupHeadsUp.setSound(soundUri, audioAttributes);
            channelGroupHeadsUp.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(channelGroupHeadsUp);

            // FCM
            NotificationChannel channelFCM = new NotificationChannel(getString(R.string.notification_channel_fcm_default), getString(R.string.notification_channel_push_name), NotificationManager.IMPORTANCE_HIGH);
            // Unlike the two feed channels, the push channel takes both its id and its name from
            // string resources.
            channelFCM.enableLights(true);
            channelFCM.setLightColor(getAccentColor());
            channelFCM.enableVibration(true);
            channelFCM.setSound(soundUri, audioAttributes);
            channelFCM.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(channelFCM);

            // OneSignal silent channel
            NotificationChannel channelOneSignalSilent = new NotificationChannel(getString(R.string.notification_channel_one_signal_silent), getString(R.string.notification_channel_push_name), NotificationManager.IMPORTANCE_NONE);
            // Importance none, with lights, sound and vibration all switched off; passing null to
            // setSound removes the channel sound.
            channelOneSignalSilent.enableLights(false);
            channelOneSignalSilent.setSound(null, null);
            channelOneSignalSilent.enableVibration(false);
            getNotificationManager().createNotificationChannel(channelOneSignalSilent);
        }
    }

    /**
     * Changes the builder in place: a small icon resource and the current time are written into
     * its x object, the accent color goes to q, and FLAG_AUTO_CANCEL is passed to f as true.
     */
    public final void applyDefaults(final f0.o_2 builder)
    {
        builder.e(-1);
        builder.x.icon = R.drawable.ic_notification;
        builder.x.when = System.currentTimeMillis();
        builder.q = getAccentColor();
        builder.f(Notification.FLAG_AUTO_CANCEL, true);
    }

    public final NotificationManager getNotificationManager()
    {
        // The lookup is lazy and unsynchronized; concurrent first calls may each fetch the
        // service, and the last assignment wins.
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    public final f0.t_2 getCompatManager()
    {
        if (compatManager == null)
            compatManager = new f0.t_2(this);

        return compatManager;
    }

    /**
     * Re-reads the theme preference on every call, so each channel and each applyDefaults call
     * gets the color of the current theme.
     */
    public final int getAccentColor()
    {
        return g0.a_2.c_2.a(appContext, androidx.activity.p_2.a(androidx.activity.p_2.z(AppPreferences.getThemeApp(appContext))));
    }

    public final void notify(String tag, int id, Notification notification)
    {
        // Below API 33 the check is skipped and every post goes through; on API 33 and later a
        // missing grant returns without posting or reporting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && g0.a_2.a(this, Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        getCompatManager().b(tag, id, notification);
    }

    public final void showLaunchNotification(f0.o_2 notificationBuilder)
    {
        // Fixed request code 5004 with FLAG_UPDATE_CURRENT, so every launch notification reuses
        // one PendingIntent for StartActivity.
        notificationBuilder.g = PendingIntent.getActivity(appContext, 5004, new Intent(appContext, StartActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notify(null, 5002, notificationBuilder.a());
    }

    public static void sendCtaNotification(final NotificationHelper helper, final f0.o_2 notificationBuilder, final Data data)
    {
        // The id is always 777, so the tag taken from data's notificationId is the only thing that
        // varies between CTA notifications.
        int notificationId = 777;
        String tag = data.getString("notificationId");
        String ctaUrl = data.getString("launchURL");
        String ctaAction = data.getString("CTA");
        // With no launchURL nothing is posted, and the caller's builder is left unused.
        if (!TextUtils.isEmpty(ctaUrl))
        {
            Intent buttonIntent = new Intent(helper.appContext, ActionReceiver.class);
            buttonIntent.setAction("com.x_myapp_x.app.service.CTA");
            buttonIntent.putExtra("launchURL", ctaUrl);
            buttonIntent.putExtra("notificationTag", tag);
            buttonIntent.putExtra("notificationId", notificationId);

            // A new request code plus FLAG_CANCEL_CURRENT makes each CTA broadcast separate from
            // earlier ones.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(helper.appContext, (int) System.nanoTime(), buttonIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            // The action button needs a non-empty CTA label, but the same broadcast is used as the
            // tap intent either way.
            if (!TextUtils.isEmpty(ctaAction))
            {
                notificationBuilder.b.add(new f0.l_2(0, ctaAction, pendingIntent));
            }

            notificationBuilder.g = pendingIntent;
            helper.notify(tag, notificationId, notificationBuilder.a());
        }
    }
}
