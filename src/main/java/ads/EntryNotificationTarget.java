/*
 * Builds and posts a notification for one feed entry from a loaded thumbnail bitmap, with a
 * text-only fallback. The constructor stores the helper, a caller-supplied builder, the texts and
 * the entry. d fills the builder with the bitmap in a way that depends on the Android version,
 * adds a tap intent that opens EntryDetailActivity with the entry's fields, and posts through
 * helper.notify under id 5001. e fills the same builder with the placeholder title and the
 * optional title text, then hands it to helper.showLaunchNotification, which opens StartActivity
 * and posts under id 5002.
 */
package ads;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.data.entries.ExtendedRecord;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

public final class EntryNotificationTarget extends c6.c_2<Bitmap> {
    public final ExtendedRecord entry;

    public final f0.o_2 builder;

    public final NotificationHelper helper;

    /**
     * Read only by e, the no-image path.
     */
    public final String placeholderTitle;

    /**
     * Read only by d on API 31 and later; the custom-layout branch ignores it.
     */
    public final String subtitle;

    public final String title;

    public EntryNotificationTarget(NotificationHelper helper, f0.o_2 builder, String title, String subTitle, ExtendedRecord entry, String placeholderTitle) {
        super();
        this.helper = helper;
        this.builder = builder;
        this.title = title;
        this.subtitle = subTitle;
        this.entry = entry;
        this.placeholderTitle = placeholderTitle;
    }

    /**
     * Empty body: the placeholder drawable is ignored and the builder is left unchanged.
     */
    @Override
    public final void j(Drawable placeholder) {
    }

    @Override
    public final void e(Drawable errorDrawable) {
        f0.o_2 notificationBuilder = this.builder;
        notificationBuilder.d(placeholderTitle);
        f0.p_2 bigTextStyle = new f0.p_2();
        String text = this.title;
        // TextUtils.isEmpty treats null and "" alike, so a missing title leaves the style without
        // text and skips the builder's c call.
        if (!TextUtils.isEmpty(text)) {
            bigTextStyle.d(text);
            notificationBuilder.c(text);
        }
        notificationBuilder.i(bigTextStyle);
        // Posts under id 5002 rather than 5001 and opens StartActivity, so it does not go through
        // the entry-detail intent built in d.
        helper.showLaunchNotification(notificationBuilder);
    }

    @Override
    public final void d(Object resource) {
        f0.o_2 notificationBuilder;
        // Any resource other than a Bitmap throws ClassCastException here, before the builder is
        // touched.
        Bitmap thumb = (Bitmap) resource;
        // Custom layouts before Android 12, big picture style afterwards
        if (Build.VERSION.SDK_INT < 31) {
            // Both layouts show the same bitmap and title; the small one also gets a fixed icon
            // resource.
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
            // This uses the same emptiness test as the builder's c call, so the expanded caption
            // appears only when the collapsed text does.
            if (!TextUtils.isEmpty(text)) {
                bigPictureStyle.c = f0.o_2.b(text);
                bigPictureStyle.d = true;
            }
            notificationBuilder.i(bigPictureStyle);
        }
        // The entry's id, post id, title, thumbnail URL and b_url are copied into a new bundle
        // that travels as the i_bundle extra.
        Bundle bundle = new Bundle();
        int entryId = this.entry.id;
        bundle.putInt("entry_id", entryId);
        bundle.putString("post_id", this.entry.postId);
        bundle.putString("title", this.entry.title);
        bundle.putString("thumb_url", this.entry.thumbUrl);
        bundle.putString("b_url", this.entry.bUrl);
        Intent intent = new Intent(helper.appContext, EntryDetailActivity.class);
        // The intent is started from the application context, not from an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", true);
        intent.putExtra("is_single_layout", true);
        // The request code comes from the low 32 bits of System.nanoTime(), so successive entries
        // get separate PendingIntents instead of sharing one.
        notificationBuilder.g = PendingIntent.getActivity(helper.appContext, (int) System.nanoTime(), intent, 335544320);
        // Every entry notification uses the same null tag and id 5001, and it is dropped silently
        // when helper.notify refuses it for missing permission.
        helper.notify(null, 5001, notificationBuilder.a());
    }
}
