// Stand-in for com.onesignal.OneSignal (OneSignal 4).
package com.onesignal;

import android.content.Context;

/** Push is not rebuilt; only the handler type that the app implements is here. */
public class OneSignal {
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }
}
