/*
 * Receives the result of an image load for a notification and finishes the NotificationBuilder to
 * match, then hands it with the stored work Data to NotificationHelper.sendCtaNotification. A
 * loaded bitmap becomes a big-picture notification. A failed load falls back to a big-text
 * notification made from the title and body, so both outcomes send exactly one notification.
 * Clearing the load does nothing.
 */
package ads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.emoji2.text.q;

import notification.BigPictureStyle;
import notification.BigTextStyle;
import notification.NotificationBuilder;
import target.CustomTarget;

public final class NotificationTarget extends CustomTarget<Bitmap> {

    public final NotificationHelper host;
    public final NotificationBuilder builder;
    public final Bitmap bitmap;
    public final String body;
    public final androidx.work.Data request;
    public final String title;

    public NotificationTarget(NotificationHelper host, NotificationBuilder builder, Bitmap bitmap, String body, androidx.work.Data request, String title) {
        this.host = host;
        this.builder = builder;
        this.bitmap = bitmap;
        this.body = body;
        this.request = request;
        this.title = title;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object loaded) {

        Bitmap resource = (Bitmap) loaded;

        // The bitmap given at construction wins as the large icon, and the loaded image is used
        // only when that is null; the big picture itself is always the loaded image.
        Bitmap bm = bitmap;
        if (bm == null) {
            bm = resource;
        }

        NotificationBuilder builder = this.builder;
        builder.setLargeIcon(bm);

        BigPictureStyle bigStyle = new BigPictureStyle();
        bigStyle.bigPicture(resource);
        bigStyle.clearLargeIcon();

        String bigText = this.body;
        // An empty or null body leaves the style without summary text.
        if (!TextUtils.isEmpty(bigText)) {
            bigStyle.summaryText = NotificationBuilder.limitText(bigText);
            bigStyle.hasSummaryText = true;
        }

        builder.setStyle(bigStyle);
        NotificationHelper.sendCtaNotification(host, builder, request);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {

        BigTextStyle bigTextStyle = new BigTextStyle();
        String newTitle = this.title;
        bigTextStyle.contentTitle = NotificationBuilder.limitText(newTitle);

        if (AppUtils.isNougatOrAbove()) {
            // The title is set in bold with the body on the next line; if body is null,
            // String.format writes the word null in its place. Both branches store the same
            // length-limited text as bigText and as summaryText.
            String bigText = String.valueOf(q.d(String.format("<b>%s</b><br>%s", newTitle, body)));
            if (!TextUtils.isEmpty(bigText)) {
                bigTextStyle.bigText = NotificationBuilder.limitText(bigText);
                bigTextStyle.summaryText = NotificationBuilder.limitText(bigText);
                bigTextStyle.hasSummaryText = true;
            }
        } else {
            String bigText = String.valueOf(Html.fromHtml(String.format("<b>%s</b><br>%s", newTitle, body)));
            if (!TextUtils.isEmpty(bigText)) {
                bigTextStyle.bigText = NotificationBuilder.limitText(bigText);
                bigTextStyle.summaryText = NotificationBuilder.limitText(bigText);
                bigTextStyle.hasSummaryText = true;
            }
        }

        NotificationBuilder builder = this.builder;
        builder.setStyle(bigTextStyle);
        NotificationHelper.sendCtaNotification(host, builder, request);
    }
}
