/*
 * Tests that a OneSignal push ends as a posted Android notification, driven through the app's own
 * handler under Robolectric. The first test finds the handler class by name in the manifest
 * metadata and feeds it a push with a link and one action button. It waits for the notification,
 * fires the button's broadcast into ActionReceiver by hand, and checks that a view of the link
 * starts and the notification goes. The second test hands a WordPress article link to the handler.
 * Against the mock server, the handler must find the post id in the page's body class, fetch the
 * post, and post its title.
 */
package com.valtatec.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.receiver.ActionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends ModuleWorkerTestBase {

    @Test
    public void pushWithCallToActionPostsNotificationWhoseActionOpensTheLink() throws Exception {
        // The first test reads the application from Robolectric itself; the second uses the base
        // class's app field, which holds the same object.
        Application app = RuntimeEnvironment.getApplication();
        // The user allowed notifications when the app asked (API 33+).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The assertions below expect the title "Big match tonight", one action labelled "Open"
        // and the promo link, all given here.
        OSNotification push = new OSNotification();
        push.c = "n-1";
        push.f = "Big match tonight";
        push.g = "Kick-off at nine";
        push.m = "https://example.org/promo";
        push.s = Collections.singletonList(new OSNotification.ActionButton("Open"));

        // OneSignal hands the push to the handler that the manifest names.
        String handler = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.onesignal.NotificationServiceExtension");
        ((OneSignal.OSRemoteNotificationReceivedHandler) Class.forName(handler).getDeclaredConstructor().newInstance())
                .remoteNotificationReceived(app, new OSNotificationReceivedEvent(push));

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification posted = null;
        // Posting can finish on another thread, so the loop polls for up to 5 s and does not look
        // only once.
        long end = System.currentTimeMillis() + 5000;
        while (posted == null && System.currentTimeMillis() < end) {
            // Idling runs whatever the handler queued on the main looper before each lookup.
            shadowOf(Looper.getMainLooper()).idle();
            // The lookup uses tag "n-1", the same string the push was given, and id 777.
            posted = manager.getNotification("n-1", 777);
            if (posted == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("no notification posted", posted);
        assertEquals("Big match tonight", shadowOf(posted).getContentTitle().toString());
        assertEquals(1, posted.actions.length);
        assertEquals("Open", posted.actions[0].title.toString());

        // The action button broadcasts to ActionReceiver, which opens the link and removes the notification.
        PendingIntent action = posted.actions[0].actionIntent;
        // The shadow returns the Intent the PendingIntent wraps, so the test can check its target
        // and deliver it without sending it.
        Intent broadcast = shadowOf(action).getSavedIntent();
        assertEquals(ActionReceiver.class.getName(), broadcast.getComponent().getClassName());
        // Robolectric does not route the broadcast by itself, so the receiver is called directly
        // with the saved Intent.
        new ActionReceiver().onReceive(app, broadcast);

        // This yields the next activity start recorded on the application; a null here would make
        // the next line throw rather than fail an assertion.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/promo", opened.getDataString());
        // A null lookup for the same tag and id shows the receiver cancelled the notification
        // after opening the link.
        assertNull(manager.getNotification("n-1", 777));
    }

    @Test
    public void wordpressPushWithoutShortlinkFindsThePostIdInTheBodyClass() throws Exception {
        // Without this grant the handler would run with notification permission denied, and
        // nothing would be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Points the WordPress REST client's base URL at the mock server, so both the article page
        // and the REST call land on it.
        setPref("wp_mav_api_base_url", server.url("/").toString());
        // The article page has no shortlink; only the body's postid-42 class names the post.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only post id 42 is served, so the notification can only get its title if the id
                // came out of the body class.
                if (request.getPath().startsWith("/wp-json/wp/v2/posts/42")) {
                    return new MockResponse().setBody(wpPost(42, "Goal", "EXO"));
                }
                if (request.getPath().startsWith("/2024/01/goal")) {
                    return new MockResponse().setHeader("Content-Type", "text/html")
                            .setBody("<html><head></head><body class=\"single postid-42\"></body></html>");
                }
                // Every other path gets a 404, so a lookup by any route the dispatcher does not
                // serve finds nothing.
                return new MockResponse().setResponseCode(404);
            }
        });
        OSNotification push = new OSNotification();
        push.c = "n-2";
        push.f = "New post";
        // The link is the article path on the mock server, served by the second branch of the
        // dispatcher.
        push.m = server.url("/2024/01/goal/").toString();

        // Here the handler is built directly, with no manifest lookup as in the first test.
        new MyNotificationServiceExtension().remoteNotificationReceived(app, new OSNotificationReceivedEvent(push));

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // awaitMain idles the main looper for up to 5 s until a notification exists under tag
        // "n-2" and id 1001.
        assertTrue("no post notification posted", awaitMain(() -> manager.getNotification("n-2", 1001) != null));
        assertEquals("Goal", shadowOf(manager.getNotification("n-2", 1001)).getContentTitle().toString());
        WPRestClient.reset();
    }
}
