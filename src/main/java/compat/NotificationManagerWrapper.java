/*
 * Passes the context straight to the superclass constructor and adds no behaviour of its own.
 */
package compat;

import android.content.Context;

/**
 * The notification manager of a context (NotificationManagerCompat).
 */
public class NotificationManagerWrapper extends f0.t_2 {
    public NotificationManagerWrapper(Context context) {
        super(context);
    }
}
