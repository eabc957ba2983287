/*
 * Robolectric tests that the MIC saved list and the MIC recent tab each enqueue a refresh worker,
 * which fetches their stored posts by id from the local server, rewrites the stored titles and
 * shows them. micModule sets the remote config, the base-URL preference and a module row, then
 * resets both REST clients after their URLs change. savePost seeds the playlist table, and
 * openRecentTab seeds the recent table by playing a post before it opens the tabs. Every refresh
 * answer is held back 300 ms by refreshAnswer, so each test first waits on the work by its unique
 * name and then polls the main looper with shownTitle until the view catches up. A failed refresh
 * leaves the stored rows on screen and the refreshed flag unset.
 */
package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.mic.MicTabFragment;
import app.mic.RecentMicFragment;
import app.model2.MicModuleEntity;
import model.MediaRecord;
import model.PlaylistRecord;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * For MIC: opening the saved list or the recent tab refreshes its posts from the
 * module's site (WordPress, or Blogger when the module names a blog) and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class TelraLixSavedRecentTest extends ModuleWorkerTestBase {

    /**
     * The publisher's MIC config (its site on the local server, one LINEAR page of category 5)
     * and what the module-config sync stores from it (version 1 counts as applied): the site's
     * base URL and the page's row.
     */
    private void micModule(String googleBlogId) {
        // api_blogger_base_url points the Blogger client at /blogger/v3/ on the local server, and
        // the MIC JSON names /mic/ as the site and passes googleBlogId through. An empty id keeps
        // the refresh on WordPress and "456" sends it to Blogger, as the two saved-list tests
        // show.
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "app_module_mic_json", "{\"version\":\"1\",\"url\":\"" + server.url("/mic/") + "\",\"googleBlogId\":\""
                        + googleBlogId + "\",\"categories\":[{\"catId\":\"5\",\"order\":1,\"title\":\"Football\","
                        + "\"isEnabled\":true,\"orderBy\":\"published\",\"layout\":\"LINEAR\"}]}");
        // The preference repeats the site URL for the WordPress client, and both clients are reset
        // only after every URL is in place.
        setPref("wp_mic_api_base_url", server.url("/mic/").toString());
        WPMicRestClient.reset();
        BloggerRestClient.reset();
        // The row's fields carry the config's single category: title holds catId 5, subtitle its
        // title Football, date its layout LINEAR and author its orderBy value.
        MicModuleEntity row = new MicModuleEntity();
        row.title = "5";
        row.subtitle = "Football";
        row.date = "LINEAR";
        row.author = "published";
        db().moduleDao().insertAll(Collections.singletonList(row));
    }

    /** Idles the main looper until the list's first row shows this title (a few seconds at most). */
    private String shownTitle(View list, String expected) throws InterruptedException {
        // Polls for up to 5000 ms. Each pass idles the main looper so posted UI updates run, then
        // sleeps 20 ms so background work can move on.
        long end = System.currentTimeMillis() + 5_000;
        TextView title;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            title = list.findViewById(R.id.telraLixTitle);
            // Stops early on a match. After the timeout it returns whatever the first matching
            // view shows, or null when there is none, so the caller's assertEquals reports the
            // actual text.
            if (title != null && expected.contentEquals(title.getText())) break;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return title == null ? null : title.getText().toString();
    }

    /** A post saved with the player's favourite button (TelraLixFragment's toggle). */
    private void savePost(String id, String title) {
        // label holds the post id that the saved-list refresh later sends to the site, as
        // include=2101 or as the Blogger path segment b21.
        PlaylistRecord saved = new PlaylistRecord();
        saved.label = id;
        saved.title = title;
        saved.format = "video";
        saved.timestamp = System.currentTimeMillis();
        db().playlistDao().insert(saved);
    }

    /**
     * A post shown on the module page (mic_post) and played (mic_post_recent); then the drawer's
     * MIC item and the recent tab, which is the first tab. Returns the recent list.
     */
    private RecentMicFragment openRecentTab(String id, String title) throws InterruptedException {
        MediaRecord post = new MediaRecord();
        post.postId = id;
        post.title = title;
        post.format = "video";
        // The post goes into the module page table before the player runs, with the same id, title
        // and format the player's bundle carries.
        db().telraLixDao().insert(new ArrayList<>(Collections.singletonList(post)));
        Bundle played = new Bundle();
        played.putString("post_id", id);
        played.putString("title", title);
        played.putString("format", "video");
        // The player is set up with the post in its i_bundle extra, and awaitMain then blocks
        // until trackDao holds a row for the id, which is the row the recent tab later lists.
        Robolectric.buildActivity(MicPlayerExoActivity.class,
                new Intent(app, MicPlayerExoActivity.class).putExtra("i_bundle", played)).setup();
        awaitMain(() -> db().trackDao().findById(id) != null);

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mic).performClick();
        // Clicking the MIC item fills content_frame. The loop waits up to 5000 ms for
        // MicTabFragment to be found and for its tab layout to hold both tabs; the null checks
        // short-circuit before tabLayout is read.
        MicTabFragment tabs = null;
        long end = System.currentTimeMillis() + 5_000;
        while ((tabs == null || tabs.tabLayout == null || tabs.tabLayout.getTabCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            tabs = (MicTabFragment) main.H().findFragmentById(R.id.content_frame);
            Thread.sleep(20);
        }
        // The recent tab and the module's page, which the pager opens on.
        assertEquals(2, tabs.tabLayout.getTabCount());
        assertEquals(1, tabs.viewPager.getCurrentItem());
        // Selecting tab 0 switches the pager to the recent list. The 100 ms idle lets the switch
        // settle before the fragment is taken from index 0 of the adapter's fragments list.
        tabs.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecentMicFragment) ((MicTabFragment.ModuleTabAdapter) tabs.viewPager.getAdapter()).fragments.get(0);
    }

    /**
     * The site's answer to a refresh, a moment late: a list prunes finished work right after it
     * enqueues its refresh, so a refresh over before that would never reach the list.
     */
    private static MockResponse refreshAnswer(MockResponse response) {
        // Only the headers are delayed, 300 ms, which holds back the whole answer by that much;
        // the same MockResponse object is changed and returned.
        return response.setHeadersDelay(300, TimeUnit.MILLISECONDS);
    }

    /** Answers the module page with its post, and the refresh of posts by id with this response. */
    private void answerRefreshWith(MockResponse refresh, String pageBody) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A request with an include parameter is the refresh by id and gets the delayed
                // refresh answer. Any other request, such as the module page load, gets pageBody.
                boolean byId = request.getRequestUrl().queryParameter("include") != null;
                return byId ? refreshAnswer(refresh) : new MockResponse().setBody(pageBody);
            }
        });
    }

    @Test
    public void savedListRefreshesAndShowsItsPosts() throws Exception {
        // An empty blog id keeps this module on WordPress, and the single queued answer is the
        // delayed refresh that renames post 2101.
        micModule("");
        savePost("2101", "Derby (upcoming)");
        server.enqueue(refreshAnswer(new MockResponse().setBody("[" + wpPost(2101, "Derby live now") + "]")));

        TelraLixListSavedActivity activity = Robolectric.buildActivity(TelraLixListSavedActivity.class).setup().get();
        // The saved list enqueues its refresh under this unique name, and the test needs it to end
        // SUCCEEDED before it reads the recorded request.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_mic_post_refresh_work").getState());

        // The first recorded request is the refresh: the WordPress posts endpoint with include set
        // to the saved id.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mic/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("2101", url.queryParameter("include"));
        assertEquals("Derby live now", storedTitle("mic_post_saved", "2101"));
        assertEquals("Derby live now", shownTitle(activity.findViewById(R.id.content_frame), "Derby live now"));
        // The next open reads the stored rows without refreshing again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_saved_mic_refreshed", false));
    }

    @Test
    public void savedListRefreshesFromBloggerWhenTheModuleNamesABlog() throws Exception {
        // Blog id 456 routes the refresh to Blogger, and blogger_mic_api_key supplies the key
        // parameter that the request must carry.
        micModule("456");
        setRemoteConfig("blogger_mic_api_key", "mic-key");
        savePost("b21", "Derby (upcoming)");
        server.enqueue(refreshAnswer(new MockResponse().setBody(bloggerItem("b21", "Derby live now"))));

        TelraLixListSavedActivity activity = Robolectric.buildActivity(TelraLixListSavedActivity.class).setup().get();
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_mic_post_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        // Blogger is asked for one post by path: blogs/<blog id>/posts/<saved id>.
        assertEquals("/blogger/v3/blogs/456/posts/b21", url.encodedPath());
        assertEquals("mic-key", url.queryParameter("key"));
        assertEquals("Derby live now", storedTitle("mic_post_saved", "b21"));
        assertEquals("Derby live now", shownTitle(activity.findViewById(R.id.content_frame), "Derby live now"));
    }

    @Test
    public void recentTabRefreshesAndShowsWatchedPosts() throws Exception {
        micModule("");
        usePublisherPremiumConfig();
        // A dispatcher is used instead of enqueue because the recent flow makes two kinds of
        // request, the module page and the refresh by id, and each must get its own body whatever
        // the order.
        answerRefreshWith(new MockResponse().setBody("[" + wpPost(2201, "Cup final: extra time") + "]"),
                "[" + wpPost(2201, "Cup final") + "]");

        RecentMicFragment recent = openRecentTab("2201", "Cup final");
        // After a successful refresh, trackDao's row for 2201 holds the refreshed title, and the
        // recent list's first row shows it.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("recent_mic_post_refresh_work").getState());

        assertEquals("Cup final: extra time", db().trackDao().findById("2201").title);
        assertEquals("Cup final: extra time", shownTitle(recent.getView(), "Cup final: extra time"));
        // Tapping the row opens the post with the module its row keeps.
        Bundle post = tapOpens(recent.c0(), recent.stagGridView.getChildAt(0), MicPlayerExoActivity.class);
        // The extra m_module must equal the module field stored on the row, whatever value that
        // holds.
        assertEquals(db().trackDao().findById("2201").module, post.getString("m_module"));
    }

    @Test
    public void recentTabShowsWatchedPostsWhenTheSiteFails() throws Exception {
        micModule("");
        // Only the refresh gets a 500; the module page still loads, so only the recent refresh
        // work fails.
        answerRefreshWith(new MockResponse().setResponseCode(500), "[" + wpPost(2202, "Cup final") + "]");

        RecentMicFragment recent = openRecentTab("2202", "Cup final");
        assertEquals(WorkInfo.State.FAILED, awaitWork("recent_mic_post_refresh_work").getState());

        // With the work FAILED, the list still shows the stored title, and is_recent_mic_refreshed
        // stays false.
        assertEquals("Cup final", shownTitle(recent.getView(), "Cup final"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_recent_mic_refreshed", false));
    }
}
