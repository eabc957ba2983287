/*
 * Builds a platform Notification.BigTextStyle from its public fields and sets it on the builder.
 */
package notification;

import android.app.Notification;

/**
 * Expanded style with a long text (NotificationCompat.BigTextStyle).
 */
public class BigTextStyle extends f0.Style {
    public CharSequence bigText;
    public CharSequence contentTitle;
    public CharSequence summaryText;
    public boolean hasSummaryText;

    @Override
    public void apply(Notification.Builder builder) {
        Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(bigText);
        // The title is set only when it is non-null. The summary is set only when hasSummaryText
        // is true, which lets a null summary be set on purpose.
        if (contentTitle != null) style.setBigContentTitle(contentTitle);
        if (hasSummaryText) style.setSummaryText(summaryText);
        // Replaces any style the builder already had.
        builder.setStyle(style);
    }
}
