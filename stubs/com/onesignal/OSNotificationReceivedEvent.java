// Stand-in for com.onesignal.OSNotificationReceivedEvent (OneSignal 4).
package com.onesignal;

public class OSNotificationReceivedEvent {
    public final OSNotification d;
    private boolean completed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.d = notification;
    }

    /** Ends the handling; null means nothing is displayed. Later calls are ignored. */
    public synchronized void complete(OSNotification notification) {
        if (completed) {
            return;
        }
        // Nothing is displayed here, even for a non-null notification, unlike OneSignal, which
        // displays the notification passed to complete.
        completed = true;
    }
}
