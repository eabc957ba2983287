// Stand-in for androidx.core.app.NotificationCompat.BigPictureStyle (Core 1.12), obfuscated name.
package f0;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/** e(bitmap) = bigPicture, d() = bigLargeIcon(null); c = summary text, d = whether it is set. */
public class m_2 extends Style {
    public CharSequence c;
    public boolean d;
    Bitmap picture;
    boolean clearLargeIcon;

    public m_2 e(Bitmap bitmap) {
        picture = bitmap;
        return this;
    }

    public m_2 d() {
        clearLargeIcon = true;
        return this;
    }

    @Override
    public void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(picture);
        if (clearLargeIcon) style.bigLargeIcon((Icon) null);
        if (d) style.setSummaryText(c);
        builder.setStyle(style);
    }
}
