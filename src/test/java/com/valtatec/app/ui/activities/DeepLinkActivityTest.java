/*
 * Tests how the deep-link screen routes a VIEW intent. setUp clears the screen's static handled
 * flag and selects the phone store setup. It also routes the server by path: the linked page
 * returns HTML whose shortlink names post 42, the posts endpoint returns that post, and everything
 * else gets 404. Each test builds the activity and then polls the started activities for the
 * expected target. That target is either the player with the post's extras or the start screen.
 */
package com.valtatec.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.valtatec.app.StartActivity;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest extends ModuleWorkerTestBase {

    @Before
    public void setUp() throws Exception {
        // The flag is static, so a value left by an earlier test could otherwise carry into this
        // one.
        DeepLinkActivity.sHandled = false;
        useStorePhone();
        WPRestClient.reset();
        // The linked WordPress page names its post id in the shortlink; the REST API serves the post.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // startsWith matches the bare post path and the same path followed by a query
                // string.
                if (request.getPath().startsWith("/wp-json/wp/v2/posts/42")) {
                    return new MockResponse().setBody("{\"id\":42,\"date\":\"2024-01-05T10:00:00\","
                            + "\"link\":\"" + server.url("/2024/01/goal/") + "\",\"title\":{\"rendered\":\"Goal\"},"
                            + "\"content\":{\"rendered\":\"<p>Match report</p>\"},\"format\":\"video\","
                            + "\"categories\":[3],\"tags\":[]}");
                }
                if (request.getPath().startsWith("/2024/01/goal")) {
                    return new MockResponse().setHeader("Content-Type", "text/html").setBody(
                            "<html><head><link rel=\"shortlink\" href=\"" + server.url("/") + "?p=42\"></head>"
                                    + "<body class=\"single\"></body></html>");
                }
                // Any path the routing does not expect gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The base URL is the server root, so the post request's path /wp-json/wp/v2/posts/42
        // matches the dispatcher above.
        setPref("wp_mav_api_base_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Reset again so a client built against this test's server is not reused by the next test.
        WPRestClient.reset();
    }

    @Test
    public void appSchemeLinkToAModulePostOpensItsPlayer() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("valtatec://" + server.url("/2024/01/goal/")));
        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();

        Intent player = waitForStarted(PlayerActivity.class.getName());
        assertNotNull("no player opened", player);
        assertEquals("42", player.getStringExtra("post_id"));
        assertEquals("Goal", player.getStringExtra("title"));
        assertEquals("video", player.getStringExtra("format"));
    }

    @Test
    public void intentWithoutLinkGoesToStart() throws Exception {
        // A VIEW intent with no data at all, so there is no link to follow.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW)).setup();

        Intent start = waitForStarted(StartActivity.class.getName());
        assertNotNull("StartActivity not opened", start);
        // Both flags together start the start screen as a fresh task.
        assertTrue(start.getBooleanExtra("is_go_home", false));
        // The restart clears the old back stack.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appSchemeLinkWithoutUrlGoesToStart() throws Exception {
        // "news/1" is left once the scheme is cut off: no URL to load, so the start screen opens.
        Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("valtatec://news/1"))).setup();

        Intent start = waitForStarted(StartActivity.class.getName());
        assertNotNull("StartActivity not opened", start);
        assertTrue(start.getBooleanExtra("is_go_home", false));
    }

    /** The first started activity of that class within a few seconds, or null. */
    private Intent waitForStarted(String className) throws InterruptedException {
        // 5 s deadline; null when nothing matching was started in time.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // getNextStartedActivity consumes each intent, so non-matching ones are dropped and
            // not seen again.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            // Sleeping gives background loading time to start the next activity before the next
            // idle.
            Thread.sleep(50);
        }
        return null;
    }
}
