/*
 * Intercepts each incoming OneSignal push and copies its id, title, content, images, launch URL
 * and first button value into a map. If the launch URL's host appears in one of the eight stored
 * Blogger or WordPress base URLs, or if a button value exists, the map goes to NotificationWorker
 * as one-time work input. Otherwise only a feed sync is enqueued. event.complete(null) runs
 * afterwards in its own try block, whatever the routing did, so the SDK does not display the push
 * itself.
 */
package com.valtatec.app.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;

import com.valtatec.app.service.feed.FeedPeriodicSyncWorker;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ads.AppPreferences;

import app.work.OneTimeWorkRequest;
import app.work.WorkRequest;

import u4.WorkManagerImpl;

public class MyNotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {

        try {
            OSNotification notification = event.d;

            String notificationId;
            String title;
            String content;
            String bigPicture;
            String largeIcon;
            // Stays null unless a button exists; it later decides between queuing the worker and a
            // feed sync.
            String CTA = null;
            String launchURL;

            notificationId = notification.c;
            title = notification.f;
            content = notification.g;
            largeIcon = notification.j;
            bigPicture = notification.k;
            launchURL = notification.m;

            List<OSNotification.ActionButton> buttons = notification.s;

            HashMap<String, Object> payloadMap = new HashMap<>();
            payloadMap.put("notificationId", notificationId);
            payloadMap.put("title", title);
            payloadMap.put("content", content);
            payloadMap.put("bigPicture", bigPicture);
            payloadMap.put("largeIcon", largeIcon);
            payloadMap.put("launchURL", launchURL);
            // Only the first button contributes a CTA value; any further buttons are ignored.
            if (buttons != null && buttons.size() > 0) {
                CTA = buttons.get(0).a;
                payloadMap.put("CTA", CTA);
            }


            // A null or empty launch URL skips the host checks and goes straight to a feed sync.
            if (!TextUtils.isEmpty(launchURL)) {

                // new URL throws MalformedURLException for text without a known protocol; the
                // outer catch then skips all routing, so neither work nor a sync is queued.
                String host = new URL(launchURL).getHost();

                boolean isBlogger = AppPreferences.getBloggerMavApiBaseUrl(context).contains(host)
                        || AppPreferences.getBloggerMicApiBaseUrl(context).contains(host)
                        || AppPreferences.getBloggerMubApiBaseUrl(context).contains(host)
                        || AppPreferences.getBloggerMuvApiBaseUrl(context).contains(host);

                boolean isWp = AppPreferences.getWpMavApiBaseUrl(context).contains(host)
                        || AppPreferences.getWpMicApiBaseUrl(context).contains(host)
                        || AppPreferences.getWpMubApiBaseUrl(context).contains(host)
                        || AppPreferences.getWpMuvApiBaseUrl(context).contains(host);


                // Both flags go into the payload; NotificationWorker checks the Blogger flag
                // first, so a host that matches both kinds is handled as Blogger.
                if (isBlogger || isWp) {

                    payloadMap.put("is_module_notification", true);
                    payloadMap.put("is_module_blogger", isBlogger);
                    payloadMap.put("is_module_wordpress", isWp);

                    //Start Worker
                    WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
                    // Every value placed in the map is a String or a boolean, which are types Data
                    // accepts.
                    Data dataMap = new Data(payloadMap);
                    // Fails early if the payload is too large for WorkManager
                    Data.toByteArrayInternal(dataMap);
                    // The input is set directly on the builder's work spec before build(); it has
                    // to be set first, or the request would be built without it.
                    requestBuilder.mWorkSpec.input = dataMap;
                    // The cast holds because the builder was created as a
                    // OneTimeWorkRequest.Builder.
                    OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();
                    WorkManagerImpl.getInstance(context).c(Collections.singletonList(workRequest)).p();

                } else {
                    // With no matching host, a push still reaches the worker when it has a button
                    // value; it is flagged as non-module, so the worker shows a feed-style
                    // notification.
                    if (!TextUtils.isEmpty(CTA)) {
                        payloadMap.put("is_module_notification", false);

                        //Start Worker
                        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(NotificationWorker.class);
                        Data dataMap = new Data(payloadMap);
                        // Fails early if the payload is too large for WorkManager
                        Data.toByteArrayInternal(dataMap);
                        requestBuilder.mWorkSpec.input = dataMap;
                        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();
                        WorkManagerImpl.getInstance(context).c(Collections.singletonList(workRequest)).p();

                    } else {
                        // A push with neither a module host nor a button value only triggers a
                        // feed sync and shows nothing here.
                        FeedPeriodicSyncWorker.enqueueSync(context);
                    }
                }

            } else {
                FeedPeriodicSyncWorker.enqueueSync(context);
            }

        } catch (Exception e) {
        }

        try {
            // Runs after the routing block and outside its try, so it is reached even when routing
            // threw; passing null means the SDK shows no notification of its own.
            event.complete(null);
        } catch (Exception e) {
        }

    }

}
