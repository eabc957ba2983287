/*
 * Tests that the home screen's category tabs and entries come from the default-feeds JSON in
 * remote config, and that a newer version of that JSON replaces the stored feeds. config builds
 * the JSON, with one feed per category that points at the mock server. rss builds a one-item feed
 * whose story title comes from the requested path. The test sets version 1 with two categories,
 * starts the main activity and checks the tabs and a story. It then sets version 2 with one
 * category, re-runs the config init and checks that the feed table holds only the new feed.
 */
package com.valtatec.app.service.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtatec.app.R;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.data.entries.PlayerSettings;
import config.RemoteConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The home page's tabs and entries come from the default feeds of the remote config. */
@RunWith(RobolectricTestRunner.class)
public class DefaultFeedsTest extends ModuleWorkerTestBase {

    /**
     * The link ends in the title's hashCode, so feeds with different titles give different links.
     */
    private static String rss(String title) {
        return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Site</title><item><title>" + title
                + "</title><link>https://news.example/" + title.hashCode() + "</link>"
                + "<pubDate>Tue, 01 Dec 2026 10:00:00 GMT</pubDate><description>x</description></item></channel></rss>";
    }

    /**
     * For config("1", "World", "Sport"), the result has two categories, each with one feed at
     * /World.rss and /Sport.rss on the mock server, flagged to fetch, show in home and search. The
     * entry with id "xx" has no categories. Tabs can therefore only come from the entry keyed by
     * the default locale's language.
     */
    private String config(String version, String... categoryFeeds) {
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < categoryFeeds.length; i++) {
            categories.append(i > 0 ? "," : "").append("{\"title\":\"").append(categoryFeeds[i]).append("\",\"feeds\":[{\"name\":\"")
                    .append(categoryFeeds[i]).append("\",\"url\":\"").append(server.url("/" + categoryFeeds[i] + ".rss"))
                    .append("\",\"isFetch\":true,\"isShowInHome\":true,\"isSearch\":true}]}");
        }
        return "{\"version\":\"" + version + "\",\"defaultsFeeds\":[{\"id\":\"xx\",\"categories\":[]},"
                + "{\"id\":\"" + java.util.Locale.getDefault().getLanguage() + "\",\"categories\":[" + categories + "]}]}";
    }

    /**
     * Searches the whole view tree for views whose text matches, not only visible ones.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Remote config lives as long as the process: later tests start without these feeds. */
    @After
    public void resetRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    @Test
    public void defaultFeedsGiveTheHomeTabsAndTheirEntriesAndANewVersionReplacesThem() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A request for "/World.rss" becomes "World", so that feed's single item is titled
                // "World story".
                String name = request.getPath().substring(1).replace(".rss", "");
                return new MockResponse().setBody(rss(name + " story"));
            }
        });
        // Turns on the category tab layout and installs version 1 of the feeds JSON.
        setRemoteConfig("is_show_feed_categories_tab_layout", "true", "app_default_feeds_json", config("1", "World", "Sport"));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The result is not asserted; the assertions below report what state was reached after at
        // most 5 s.
        awaitMain(() -> {
            TabLayout tabs = main.findViewById(R.id.tabs);
            return tabs != null && tabs.getTabCount() == 2 && shows(root, "World story");
        });
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // The first category is the "All" tab.
        assertEquals("All", tabs.getTabAt(0).c.toString());
        assertEquals("Sport", tabs.getTabAt(1).c.toString());
        assertTrue(shows(root, "World story"));

        // Version "2" differs from the stored "1", so the init below must treat the feeds JSON as
        // new.
        setRemoteConfig("app_default_feeds_json", config("2", "Local"));
        RemoteConfig.initRemoteConfig(app);
        // Waits up to 5 s for the stored default_feeds_json_version to reach "2"; the feed count
        // below fails if it never does.
        awaitMain(() -> "2".equals(androidx.activity.p_2.o(app, 0, "default_feeds_json_version", "")));
        ArrayList<PlayerSettings> feeds = db().feedDao().getAllFeeds();
        // One row, not three: World and Sport from version 1 are gone once version 2 is applied.
        assertEquals(1, feeds.size());
        // The title column reads into subBlogUrl.
        assertEquals("Local", feeds.get(0).subBlogUrl);
    }
}
