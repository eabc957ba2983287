/*
 * compat.NotificationManagerWrapper subclass that only passes its context to the superclass
 * constructor.
 */
package notifications;

import android.content.Context;

/**
 * The notification manager of a notification helper's context.
 */
public class NotificationManagerHolder extends compat.NotificationManagerWrapper {
    public NotificationManagerHolder(Context helper) {
        super(helper);
    }
}
