/*
 * f0.m_2 subclass that adds chainable setters and two public fields, which are copied into the
 * superclass when the style is applied.
 */
package notification;

import android.app.Notification;
import android.graphics.Bitmap;

/**
 * Expanded style with a large picture (NotificationCompat.BigPictureStyle): f0.m_2 under the
 * member names this package's callers use.
 */
public class BigPictureStyle extends f0.m_2 {
    public CharSequence summaryText;
    public boolean hasSummaryText;

    public BigPictureStyle bigPicture(Bitmap bitmap) {
        e(bitmap);
        return this;
    }

    public BigPictureStyle clearLargeIcon() {
        d();
        return this;
    }

    @Override
    public void apply(Notification.Builder builder) {
        // The fields are copied into the inherited c and d just before the superclass applies
        // them, so a change made after apply does not reach that builder.
        c = summaryText;
        d = hasSummaryText;
        super.apply(builder);
    }
}
