/*
 * Handles a broadcast that carries a launch URL and a notification id. It opens the URL in a
 * viewing activity as a new task, then cancels the notification once without a tag and once with
 * the given tag. Any exception thrown on the way is caught and dropped, so a failure ends the call
 * quietly.
 */
package com.valtatec.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads.NotificationHelper;

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Acts only on the custom CTA action and only when extras are present; every other
            // intent is ignored.
            if (intent != null && intent.getExtras() != null && "com.x_myapp_x.app.service.CTA".equals(intent.getAction())) {

                String launchURL = intent.getStringExtra("launchURL");
                // Defaults to 0 when the extra is missing, and that 0 is then used for both cancel
                // calls.
                int notificationId = intent.getIntExtra("notificationId", 0);
                String notificationTag = intent.getStringExtra("notificationTag");

                Intent intentAction = new Intent(Intent.ACTION_VIEW, Uri.parse(launchURL));
                // NEW_TASK is required because a receiver's context is not an activity.
                intentAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentAction);

                // Cancelling both untagged and tagged covers a notification posted either way
                // under the same id.
                new NotificationHelper(context).getCompatManager().notificationManager.cancel(null, notificationId);
                new NotificationHelper(context).getCompatManager().notificationManager.cancel(notificationTag, notificationId);

            }
        } catch (Exception ignored) {
        }
    }

}
