// Stand-in for com.onesignal.OneSignal (OneSignal 4).
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Push is not rebuilt: here are the handler type that the app implements and the hand-over of a
 * received push to the handler that the manifest names.
 */
public class OneSignal {
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    /**
     * A push arrived: the class named by the application's meta-data
     * com.onesignal.NotificationServiceExtension receives it. Without that entry nothing does.
     */
    public static void receivePush(Context context, OSNotification notification) throws Exception {
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
        String handler = metaData == null ? null : metaData.getString("com.onesignal.NotificationServiceExtension");
        if (handler != null) {
            ((OSRemoteNotificationReceivedHandler) Class.forName(handler).getDeclaredConstructor().newInstance())
                    .remoteNotificationReceived(context, new OSNotificationReceivedEvent(notification));
        }
    }
}
