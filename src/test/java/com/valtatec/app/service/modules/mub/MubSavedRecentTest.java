/*
 * Tests the MUB saved list and recent tab against a WordPress site on the local server.
 * pointAtServer runs before each test and sets the config, the preference and the client; savePost
 * and storePlayed seed mub_post_saved and mub_post_recent. The first two tests wait for the named
 * refresh work, check that it asked for the seeded id through include, and wait for the new title
 * on screen. The third marks the recent list as refreshed, queues no answer, and checks that a row
 * with no format still opens PostDetailActivity.
 */
package com.valtatec.app.service.modules.mub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPostListSavedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import entity.RecentPostEntity;
import okhttp3.mockwebserver.MockResponse;

/**
 * For MUB (live TV): the saved list and the recent tab re-fetch their posts and show them; a
 * tapped recent row opens its post.
 */
@RunWith(RobolectricTestRunner.class)
public class MubSavedRecentTest extends ModuleWorkerTestBase {

    @Before
    public void pointAtServer() {
        // The module config the app syncs at start names the site; the preference serves until it has run.
        String site = server.url("/tv/").toString();
        // Version 2 with an empty googleBlogId and no categories; the later include requests show
        // the module's posts are fetched from this WordPress site.
        setRemoteConfig("app_module_mub_json", "{\"version\":\"2\",\"url\":\"" + site + "\",\"googleBlogId\":\"\",\"categories\":[]}");
        setPref("wp_mub_api_base_url", site);
        // The client is reset after the config and the preference both name /tv/ on the local
        // server.
        WPMubRestClient.reset();
    }

    /** A post as the player's favourite button stores it in mub_post_saved. */
    private void savePost(String postId, String title) {
        entities.PostDao post = new entities.PostDao();
        post.postId = postId;
        post.module = "MUB";
        post.title = title;
        post.format = "video";
        post.url = "https://wp.test/p/" + postId;
        post.timestamp = System.currentTimeMillis();
        db().savedMubDao().insert(post);
    }

    @Test
    public void savedListRefreshesThePostAndShowsIt() throws Exception {
        savePost("31", "Channel one");
        // The queued answer renames post 31, and awaitText then looks for the new title anywhere
        // under content_frame.
        server.enqueue(new MockResponse().setBody("[" + wpPost(31, "Channel one HD") + "]"));

        MubPostListSavedActivity activity = Robolectric.buildActivity(MubPostListSavedActivity.class).setup().get();
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_mub_post_refresh_work").getState());

        assertEquals("31", server.takeRequest().getRequestUrl().queryParameter("include"));
        assertEquals("Channel one HD", storedTitle("mub_post_saved", "31"));
        assertNotNull(awaitText(activity.findViewById(R.id.content_frame), "Channel one HD"));
    }

    @Test
    public void recentTabRefreshesThePlayedPostAndShowsIt() throws Exception {
        // The tabs show the recent page when the user has saved posts; the played post is in mub_post_recent.
        savePost("31", "Channel one");
        storePlayed("44", "Sports 2", "video");
        server.enqueue(new MockResponse().setBody("[" + wpPost(44, "Sports 2 live") + "]"));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // navigation_mub is looked up inside nav_view, and clicking it opens the module's tabs,
        // which enqueue the recent refresh.
        main.findViewById(R.id.nav_view).findViewById(R.id.navigation_mub).performClick();
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("recent_mub_post_refresh_work").getState());

        assertEquals("44", server.takeRequest().getRequestUrl().queryParameter("include"));
        assertEquals("Sports 2 live", storedTitle("mub_post_recent", "44"));
        assertNotNull(awaitText(main.findViewById(R.id.content_frame), "Sports 2 live"));
    }

    @Test
    public void recentRowWithoutFormatOpensThePost() throws Exception {
        savePost("31", "Channel one");
        // A played post stored without a format. The recent list counts as refreshed, so it shows
        // the row as stored.
        storePlayed("45", "Schedule", null);
        // No server answer is queued in this test.
        ads.AppPreferences.setRecentMubRefreshed(app, true);
        usePublisherPremiumConfig();

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        main.findViewById(R.id.nav_view).findViewById(R.id.navigation_mub).performClick();
        assertNotNull(awaitText(main.findViewById(R.id.content_frame), "Schedule"));

        RecyclerView list = main.findViewById(R.id.mub_stag_grid);
        // tapOpens clicks the first row and returns the started activity's bundle, whose post_id
        // must be the played id 45 even though its format is null.
        assertEquals("45", tapOpens(main, list.getChildAt(0), PostDetailActivity.class).getString("post_id"));
    }

    private void storePlayed(String postId, String title, String format) {
        // Builds a recent row tagged MUB and passes format through as given, null included.
        RecentPostEntity played = new RecentPostEntity();
        played.postId = postId;
        played.module = "MUB";
        played.title = title;
        played.format = format;
        played.url = "https://wp.test/p/" + postId;
        played.timestamp = System.currentTimeMillis();
        db().recentPostDao().insert(played);
    }
}
