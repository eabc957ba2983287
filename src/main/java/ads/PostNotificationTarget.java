/*
 * Builds and posts a post notification once a thumbnail bitmap arrives, with a fallback that hands
 * a placeholder to PostNotificationHelper. d shows the bitmap through custom layouts below API 31
 * or through a big-picture style from API 31. It then sets the tap target to one of five
 * activities, chosen from the format and m_module_player entries of the data bundle. It posts
 * under id 1001, tagged with the bundle's notificationId. Instead of calling a shared notify
 * method, d repeats the API 33 permission check and the lazy compat-manager creation itself,
 * writing directly to the helper's public compatManager field.
 */
package ads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;

public final class PostNotificationTarget extends c6.c_2<Bitmap> {
    /**
     * The bundle is passed whole as the i_bundle extra, and d also reads notificationId,
     * m_module_player and format from it.
     */
    public final Bundle data;

    public final f0.o_2 builder;

    public final PostNotificationHelper helper;

    public final String placeholderTitle;

    public final String subtitle;

    /**
     * Read only by e, where it goes to sendPostNotification.
     */
    public final String body;

    public final String title;

    public PostNotificationTarget(PostNotificationHelper helper, f0.o_2 builder, String title, String subTitle, Bundle data, String placeholderTitle, String body) {
        super();
        this.helper = helper;
        this.builder = builder;
        this.title = title;
        this.subtitle = subTitle;
        this.data = data;
        this.placeholderTitle = placeholderTitle;
        this.body = body;
    }

    /**
     * Empty body: the placeholder drawable is ignored.
     */
    @Override
    public final void j(Drawable placeholder) {
    }

    /**
     * Sets only the placeholder title; the title and subtitle fields are not used on this path.
     */
    @Override
    public final void e(Drawable errorDrawable) {
        f0.o_2 notificationBuilder = this.builder;
        notificationBuilder.d(placeholderTitle);
        helper.sendPostNotification(notificationBuilder, body);
    }

    @Override
    public final void d(Object resource) {
        f0.o_2 notificationBuilder;
        // A resource that is not a Bitmap throws ClassCastException here.
        Bitmap thumb = (Bitmap) resource;
        // Custom layouts before Android 12, big picture style afterwards
        if (Build.VERSION.SDK_INT < 31) {
            RemoteViews smallViews = new RemoteViews(helper.getPackageName(), com.valtatec.app.R.layout.notification_small);
            RemoteViews largeViews = new RemoteViews(helper.getPackageName(), com.valtatec.app.R.layout.notification_large);
            smallViews.setImageViewBitmap(com.valtatec.app.R.id.notification_small_thumb, thumb);
            largeViews.setImageViewBitmap(com.valtatec.app.R.id.notification_large_thumb, thumb);
            smallViews.setImageViewResource(com.valtatec.app.R.id.notification_small_icon, com.valtatec.app.R.drawable.ic_notification_black);
            smallViews.setTextViewText(com.valtatec.app.R.id.notification_small_title, this.title);


            largeViews.setTextViewText(com.valtatec.app.R.id.notification_large_title, this.title);


            notificationBuilder = this.builder;
            notificationBuilder.s = smallViews;
            notificationBuilder.t = largeViews;
        } else {
            notificationBuilder = this.builder;
            notificationBuilder.g(thumb);

            notificationBuilder.d(this.title);

            String text = this.subtitle;
            if (!TextUtils.isEmpty(text)) {
                notificationBuilder.c(text);
            }

            f0.m_2 bigPictureStyle = new f0.m_2();
            bigPictureStyle.e(thumb);
            bigPictureStyle.d();
            // The caption follows the same emptiness test as the builder's c call, so it is set
            // only when a subtitle exists.
            if (!TextUtils.isEmpty(text)) {
                bigPictureStyle.c = f0.o_2.b(text);
                bigPictureStyle.d = true;
            }
            notificationBuilder.i(bigPictureStyle);
        }
        Bundle bundle = this.data;
        // A missing key yields a null tag, so such posts share the untagged id 1001.
        String notificationTag = bundle.getString("notificationId", null);
        // The empty-string defaults keep format and modulePlayer non-null, so the equalsIgnoreCase
        // calls below cannot throw.
        String modulePlayer = bundle.getString("m_module_player", "");
        String format = bundle.getString("format", "");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", true);
        // Case-insensitive routing. For example, format "article" opens PostDetailActivity
        // whatever the player value; "VIDEO" with "yt" opens PostPlayerYoutubeWebActivity; "audio"
        // with an empty or unknown player falls through to PostPlayerExoActivity.
        if (!format.equalsIgnoreCase("audio") && !format.equalsIgnoreCase("video")) {
            intent.setClass(helper.appContext, PostDetailActivity.class);
        } else if ("WEB".equalsIgnoreCase(modulePlayer)) {
            intent.setClass(helper.appContext, PostPlayerWebActivity.class);
        } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
            intent.setClass(helper.appContext, ModuleWebViewActivity.class);
        } else if ("YT".equalsIgnoreCase(modulePlayer)) {
            intent.setClass(helper.appContext, PostPlayerYoutubeWebActivity.class);
        } else {
            intent.setClass(helper.appContext, PostPlayerExoActivity.class);
        }
        // The nanoTime request code keeps each post's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier post.
        notificationBuilder.g = PendingIntent.getActivity(helper.appContext, (int) System.nanoTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = notificationBuilder.a();
        // The notification is built before this check. Below API 33 it is always posted; on API 33
        // and later it is posted only when the permission check returns 0, and otherwise it is
        // dropped silently.
        if (Build.VERSION.SDK_INT < 33 || g0.a_2.a(helper, "android.permission.POST_NOTIFICATIONS") == 0) {
            // Lazily creates the manager on the helper's public field, the same pattern that
            // NotificationHelper.getCompatManager uses.
            if (helper.compatManager == null) {
                helper.compatManager = new f0.t_2(helper);
            }
            helper.compatManager.b(notificationTag, 1001, notification);
        }
    }
}
