/*
 * Tests FeedSyncWorker as FeedListViewModel.refreshFeed enqueues it, under a tag with the feed id
 * appended. addFeed stores a feed that points at the mock server and returns its row id. Each test
 * queues or dispatches responses, refreshes, waits for the work, and then reads the entries table.
 * The tests cover a first fill, a second refresh that updates stored rows and keeps their
 * bookmark, a 403 followed by a refetch that succeeds, and a scrape config that limits how many
 * article pages are fetched.
 */
package com.valtatec.app.service.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;

import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.entries.ExtendedRecord;
import app.feeds.FeedListViewModel;
import entity.Feed;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** FeedSyncWorker, enqueued as the home list's pull-to-refresh does, fills the entries table. */
@RunWith(RobolectricTestRunner.class)
public class FeedSyncWorkerTest extends ModuleWorkerTestBase {
    /**
     * Two items dated a day apart, with escaped HTML in their descriptions.
     */
    private static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Site</title>"
            + "<item><title>First story</title><link>https://news.example/1</link>"
            + "<pubDate>Tue, 01 Dec 2026 10:00:00 GMT</pubDate><description>&lt;p&gt;One&lt;/p&gt;</description></item>"
            + "<item><title>Second story</title><link>https://news.example/2</link>"
            + "<pubDate>Mon, 30 Nov 2026 10:00:00 GMT</pubDate><description>&lt;p&gt;Two&lt;/p&gt;</description></item>"
            + "</channel></rss>";

    /**
     * Returns the new feed's row id, narrowed to int, which is also the suffix of the work tag.
     */
    private int addFeed(String path) {
        Feed feed = new Feed();
        feed.title = "Site";
        feed.categoryId = 1;
        feed.feedUrl = server.url(path).toString();
        return (int) db().feedDao().insertAll(Collections.singletonList(feed))[0];
    }

    @Test
    public void refreshingAFeedStoresItsRssEntriesForTheHomeList() throws Exception {
        server.enqueue(new MockResponse().setBody(RSS).setHeader("Content-Type", "application/rss+xml"));
        int feedId = addFeed("/rss.xml");

        new FeedListViewModel(app).refreshFeed(feedId);

        // For feed id 1 the tag is "tag_feed_refresh_work1".
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_feed_refresh_work" + feedId).getState());
        assertEquals("/rss.xml", server.takeRequest().getPath());
        // The home page's "All" tab.
        List<ExtendedRecord> page = db().entryDao().getAllFeeds().a().loadRange(0, 20);
        assertEquals(2, page.size());
        assertEquals("First story", page.get(0).title);
        assertEquals("https://news.example/1", page.get(0).url);
        assertEquals("Second story", page.get(1).title);
        assertEquals(feedId, page.get(0).feedId);
    }

    @Test
    public void aSecondRefreshUpdatesStoredEntriesAndKeepsTheirBookmark() throws Exception {
        // Responses are served in queue order, so the first refresh gets the plain feed and the
        // second the one with the changed title.
        server.enqueue(new MockResponse().setBody(RSS));
        server.enqueue(new MockResponse().setBody(RSS.replace("First story", "First story, updated")));
        int feedId = addFeed("/rss.xml");
        FeedListViewModel viewModel = new FeedListViewModel(app);
        viewModel.refreshFeed(feedId);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_feed_refresh_work" + feedId).getState());
        // Sets the bookmark flag to 1 on the first story's row, matched by its URL.
        db().entryDao().setBookmarked(1, Collections.singletonList("https://news.example/1"));

        viewModel.refreshFeed(feedId);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_feed_refresh_work" + feedId).getState());
        // Exactly two requests, one per refresh.
        assertEquals(2, server.getRequestCount());
        List<ExtendedRecord> page = db().entryDao().getFeedItems(feedId).a().loadRange(0, 20);
        assertEquals(2, page.size());
        // Two rows, not four: the second refresh updated the stored rows and did not add copies,
        // and the bookmark set between the refreshes survived.
        assertEquals("First story, updated", page.get(0).title);
        assertEquals(1, page.get(0).isBookmarked);
    }

    @Test
    public void aForbiddenFeedIsFetchedAgainThroughThePageScraper() throws Exception {
        // The first fetch gets 403 Forbidden, and the queued RSS answers the fetch that follows
        // it.
        server.enqueue(new MockResponse().setResponseCode(403));
        server.enqueue(new MockResponse().setBody(RSS));
        int feedId = addFeed("/rss.xml");

        new FeedListViewModel(app).refreshFeed(feedId);

        // The work reports success although its first fetch failed.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_feed_refresh_work" + feedId).getState());
        List<ExtendedRecord> page = new ArrayList<>();
        // Polls for up to 5 s, since the test allows the rows to arrive after the work is reported
        // finished.
        long end = System.currentTimeMillis() + 5_000;
        while (page.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            page = db().entryDao().getFeedItems(feedId).a().loadRange(0, 20);
        }
        // The two requests are the forbidden one and the refetch.
        assertEquals(2, server.getRequestCount());
        assertEquals(2, page.size());
        assertEquals("First story", page.get(0).title);
        assertEquals("https://news.example/1", page.get(0).url);
    }

    @Test
    public void aScrapedFeedFetchesOnlyNumEntriesPagesAndDropsTheRest() throws Exception {
        // Three items linking to /a/1, /a/2 and /a/3 on the mock server, dated Dec 3, 2 and 1.
        String rss = "<rss version=\"2.0\"><channel>";
        for (int i = 1; i <= 3; i++) {
            rss += "<item><title>Story " + i + "</title><link>" + server.url("/a/" + i) + "</link>"
                    + "<pubDate>" + new String[] {"Thu, 03", "Wed, 02", "Tue, 01"}[i - 1] + " Dec 2026 10:00:00 GMT</pubDate><description>Teaser</description></item>";
        }
        String feedXml = rss + "</channel></rss>";
        // The dispatcher runs on the server's threads, so the path list is synchronized.
        List<String> paths = Collections.synchronizedList(new ArrayList<>());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().equals("/feed.xml")) {
                    return new MockResponse().setBody(feedXml);
                }
                // Each article page has a nav menu outside an article element, so the test can
                // tell whether only the article was kept.
                return new MockResponse().setBody("<html><body><nav>Menu</nav><article><p>Body of "
                        + request.getPath() + "</p></article></body></html>");
            }
        });
        int feedId = addFeed("/feed.xml");
        // The rule matches this feed's URL, allows two entries and keeps only what matches the
        // "article" CSS query.
        setRemoteConfig("scrape_config_json", "[{\"url\":\"" + server.url("/feed.xml") + "\",\"num_entries\":2,"
                + "\"url_protocol\":\"http\",\"css_query\":\"article\"}]");
        // The third story was stored by an earlier sync.
        ExtendedRecord old = new ExtendedRecord();
        old.feedId = feedId;
        old.title = "Story 3";
        old.url = server.url("/a/3").toString();
        // This stored row lets the test check that an entry beyond the limit is dropped, not kept
        // from before.
        db().entryDao().insert(old);

        new FeedListViewModel(app).refreshFeed(feedId);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_feed_refresh_work" + feedId).getState());
        List<ExtendedRecord> page = new ArrayList<>();
        long end = System.currentTimeMillis() + 5_000;
        // Waits for exactly two rows, so it also waits out the old Story 3 being removed.
        while (page.size() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            page = db().entryDao().getFeedItems(feedId).a().loadRange(0, 20);
        }
        assertEquals(2, page.size());
        assertEquals("Story 1", page.get(0).title);
        assertEquals("Story 2", page.get(1).title);
        ExtendedRecord first = db().entryDao().getEntryById(page.get(0).id);
        // The content comes from the article element: it has the page body but not the nav's
        // "Menu".
        assertTrue(first.content.contains("Body of /a/1"));
        assertFalse(first.content.contains("Menu"));
        // Three requests: the feed, /a/1 and /a/2. The third story's page is never fetched.
        assertEquals(3, paths.size());
        assertFalse(paths.contains("/a/3"));
    }
}
