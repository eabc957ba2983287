/*
 * Tests the sync of a module config from remote config for the "mic" module. It installs version 2
 * of the module JSON, which is newer than the version 1 the base class stores, pointing at the
 * mock server, with one enabled and one disabled category. It starts the main activity and polls
 * until the stored version is 2 and the module's API base URL is the server. It then opens the
 * module from the drawer and checks that only the enabled category became a tab, and that the
 * posts request asks for that category on the new site.
 */
package com.valtatec.app.service.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Module-config sync: a new remote module config gives the module its tabs and its site. */
@RunWith(RobolectricTestRunner.class)
public class ModuleConfigSyncTest extends ModuleWorkerTestBase {

    @Test
    public void newModuleConfigBuildsTheTabsAndPointsThePagesAtItsSite() throws Exception {
        // Tennis has isEnabled false, so a single tab is expected below.
        setRemoteConfig("app_module_mic_json", "{\"version\":\"2\",\"url\":\"" + server.url("/mic/") + "\",\"googleBlogId\":\"\",\"postPerPage\":10,"
                + "\"categories\":[{\"catId\":\"5\",\"order\":1,\"title\":\"Football\",\"isEnabled\":true,\"layout\":\"LINEAR\"},"
                + "{\"catId\":\"6\",\"order\":2,\"title\":\"Tennis\",\"isEnabled\":false,\"layout\":\"LINEAR\"}]}");
        // One posts response is queued for the tab's first page load.
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Match live") + "]"));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // One 10 s deadline covers both polling loops, not each one separately.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !"2".equals(AppPreferences.getModuleMicJsonVersion(app))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(server.url("/mic/").toString(), AppPreferences.getWpMicApiBaseUrl(app));

        NavigationView nav = main.findViewById(R.id.nav_view);
        // Clicking the drawer item opens the module screen whose tabs are then awaited.
        nav.findViewById(R.id.navigation_mic).performClick();
        TabLayout tabs = null;
        while (System.currentTimeMillis() < end && (tabs == null || tabs.getTabCount() == 0)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            tabs = main.findViewById(R.id.tabs);
        }
        // One tab: the disabled Tennis category got none.
        assertTrue("no module tabs", tabs != null && tabs.getTabCount() == 1);
        assertEquals("Football", tabs.getTabAt(0).c.toString());

        // Waits up to 10 s; if no request came, the null return makes the next line throw.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/mic/wp-json/wp/v2/posts", url.encodedPath());
        // The posts request filters by the enabled category's catId, 5.
        assertEquals("5", url.queryParameter("categories"));
    }
}
