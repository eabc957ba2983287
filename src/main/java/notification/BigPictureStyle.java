package notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/**
 * Expanded style with a large picture (NotificationCompat.BigPictureStyle).
 */
public class BigPictureStyle extends f0.Style {
    public CharSequence summaryText;
    public boolean hasSummaryText;
    Bitmap picture;
    boolean clearLargeIcon;

    public BigPictureStyle bigPicture(Bitmap bitmap) {
        picture = bitmap;
        return this;
    }

    public BigPictureStyle clearLargeIcon() {
        clearLargeIcon = true;
        return this;
    }

    @Override
    public void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(picture);
        if (clearLargeIcon) style.bigLargeIcon((Icon) null);
        if (hasSummaryText) style.setSummaryText(summaryText);
        builder.setStyle(style);
    }
}
