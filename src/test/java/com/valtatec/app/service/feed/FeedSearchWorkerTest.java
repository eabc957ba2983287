/*
 * Tests FeedSearchWorker, which asks each feed marked for search about a query and stores the hits
 * in the entry_search table. The first test starts from the search screen: it stores a
 * WordPress-style feed whose URL is the mock server's posts endpoint, runs a search through
 * SearchResultsFragment, and checks the request, the stored row and the shown result. The second
 * test enqueues the worker by hand for a feed with a Blogger blog id. It checks that the query
 * goes to the Blogger API under the base URL taken from remote config. Both tests wait for the
 * work by its tag before reading the database.
 */
package com.valtatec.app.service.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.feed.EntrySearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.entry.SearchResultsFragment;
import entity.EntrySearch;
import entity.Feed;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A search on the feed search screen fills entry_search from the search feeds. */
@RunWith(RobolectricTestRunner.class)
public class FeedSearchWorkerTest extends ModuleWorkerTestBase {

    @Before
    public void setUp() {
        // Runs before each test, so the search activity's device check sees a store phone.
        useStorePhone();
    }

    @Test
    public void searchFromTheSearchScreenStoresTheWordpressHits() throws Exception {
        // Only one response is queued, so a second request from the worker would get no reply.
        server.enqueue(new MockResponse().setBody("[{\"id\":5,\"date\":\"2026-12-01T10:00:00\","
                + "\"link\":\"https://site.example/goal\",\"title\":{\"rendered\":\"Late goal\"},"
                + "\"content\":{\"rendered\":\"<p>Match report</p>\"}}]"));
        Feed feed = new Feed();
        feed.title = "Site";
        feed.feedUrl = server.url("/wp-json/wp/v2/posts").toString();
        feed.siteUrl = "https://site.example";
        // Only feeds with isSearch set are asked, so this row is the sole search target.
        feed.isSearch = 1;
        db().feedDao().insertAll(Collections.singletonList(feed));

        EntrySearchActivity activity = Robolectric.buildActivity(EntrySearchActivity.class).setup().get();
        SearchResultsFragment fragment = (SearchResultsFragment) activity.H().findFragmentById(R.id.content_frame);
        // Starts the search for "goal", which enqueues the work tagged tag_x_feed_search_work.
        SearchResultsFragment.runSearch(fragment, "goal");

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_x_feed_search_work").getState());
        // Returns the first request the server recorded, the single search call.
        RecordedRequest request = server.takeRequest();
        assertEquals("/wp-json/wp/v2/posts", request.getRequestUrl().encodedPath());
        // The WordPress search passes the query as the "s" parameter on the posts path.
        assertEquals("goal", request.getRequestUrl().queryParameter("s"));
        List<EntrySearch> rows = db().searchDao().loadSearchResults().a().loadRange(0, 20);
        assertEquals(1, rows.size());
        assertEquals("Late goal", rows.get(0).title);
        assertEquals("https://site.example/goal", rows.get(0).url);
        // Null means "Late goal" never showed in the fragment's view within 5 s.
        assertNotNull(awaitText(fragment.getView(), "Late goal"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBloggerSearchFeedIsAskedThroughTheBloggerApi() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"9\",\"title\":\"Cup final\","
                + "\"url\":\"https://blog.example/cup\",\"published\":\"2026-12-01T10:00:00Z\","
                + "\"content\":\"<p>Report</p>\"}]}"));
        // Points the Blogger API base at the mock server so the search request can be recorded.
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString());
        Feed feed = new Feed();
        feed.title = "Blog";
        feed.feedUrl = "https://blog.example/feeds/posts/default";
        feed.siteUrl = "https://blog.example";
        // The blog id becomes a path segment: "42" gives /blogger/v3/blogs/42/posts/search.
        feed.googleBlogId = "42";
        feed.isSearch = 1;
        db().feedDao().insertAll(Collections.singletonList(feed));

        // As SearchResultsFragment.runSearch enqueues it.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FeedSearchWorker.class)
                .setInputData(new Data.Builder().putString("search_query", "cup").build())
                .addTag("tag_x_feed_search_work")
                .build();
        // REPLACE under the unique name cancels any search still pending, so only this request
        // runs.
        WorkManager.getInstance(app).beginUniqueWork("feed_x_search_work_name", ExistingWorkPolicy.REPLACE, request)
                .enqueue();

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_x_feed_search_work").getState());
        RecordedRequest sent = server.takeRequest();
        assertEquals("/blogger/v3/blogs/42/posts/search", sent.getRequestUrl().encodedPath());
        // The Blogger search passes the query as "q", not the "s" that WordPress uses.
        assertEquals("cup", sent.getRequestUrl().queryParameter("q"));
        List<EntrySearch> rows = db().searchDao().loadSearchResults().a().loadRange(0, 20);
        assertEquals(1, rows.size());
        assertEquals("Cup final", rows.get(0).title);
        assertEquals("https://blog.example/cup", rows.get(0).url);
    }
}
