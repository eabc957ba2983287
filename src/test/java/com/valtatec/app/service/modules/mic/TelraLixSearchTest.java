/*
 * Tests that a submitted MIC search runs mic_post_search_refresh_work, which queries the module's
 * source on the local server and stores the hits in mic_post_search. The WordPress test sets only
 * a site URL, so the request goes to the posts endpoint with search and page 1. The Blogger test
 * names a blog and queues two answers, and checks that the first answer's nextPageToken drives the
 * load-more request. searchOnScreen is the shared path: build the activity, show its menu, submit
 * the query.
 */
package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;


import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mic.TelraLixSearchFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * A query in the MIC search screen fills mic_post_search from the module's WordPress site, or
 * from its Blogger blog when the module names one.
 */
@RunWith(RobolectricTestRunner.class)
public class TelraLixSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreStored() throws Exception {
        // A WordPress-only module config: it names the site and no Blogger blog.
        setRemoteConfig("app_module_mic_json", "{\"version\":\"1\",\"url\":\"" + server.url("/mic/") + "\"}");
        // The preference repeats the config's site URL, and the WordPress client is reset after it
        // changes.
        setPref("wp_mic_api_base_url", server.url("/mic/").toString());
        WPMicRestClient.reset();
        // A single queued answer with one post, id 1201.
        server.enqueue(new MockResponse().setBody("[" + wpPost(1201, "Derby live") + "]"));

        TelraLixSearchFragment fragment = searchOnScreen("derby");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mic_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mic/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("derby", url.queryParameter("search"));
        // page=1 marks the first page of a fresh search.
        assertEquals("1", url.queryParameter("page"));
        assertEquals("Derby live", storedTitle("mic_post_search", "1201"));
        // The list shows the stored row.
        awaitMain(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void bloggerLoadMoreAsksTheSearchForTheNextPage() throws Exception {
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "app_module_mic_json", "{\"version\":\"1\",\"url\":\"https://x.blogspot.com\",\"googleBlogId\":\"123\"}");
        BloggerRestClient.reset();
        // The first answer carries nextPageToken tok2, and the second carries no token.
        server.enqueue(new MockResponse().setBody("{\"nextPageToken\":\"tok2\",\"items\":[" + bloggerItem("1301", "Derby live") + "]}"));
        server.enqueue(new MockResponse().setBody("{\"items\":[" + bloggerItem("1302", "Derby replay") + "]}"));

        searchOnScreen("derby");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mic_post_search_refresh_work").getState());
        // The list, scrolled to its end, asks for the next page of the same search.
        awaitWork("mic_post_search_load_more_work");

        // The first request, the initial search, is discarded. The second must repeat the same
        // search, with path posts/search and q=derby, and add pageToken tok2 from the first
        // answer.
        server.takeRequest();
        HttpUrl next = server.takeRequest().getRequestUrl();
        assertEquals("/blogger/v3/blogs/123/posts/search", next.encodedPath());
        assertEquals("derby", next.queryParameter("q"));
        assertEquals("tok2", next.queryParameter("pageToken"));
        assertEquals("Derby replay", storedTitle("mic_post_search", "1302"));
    }

    /** Opens the MIC search screen and submits the query. */
    private TelraLixSearchFragment searchOnScreen(String query) {
        TelraLixListSearchActivity activity = Robolectric.buildActivity(TelraLixListSearchActivity.class).setup().get();
        TelraLixSearchFragment fragment = (TelraLixSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        showOptionsMenu(activity);
        // true submits the query at once. The fragment is returned before any work finishes, so
        // callers wait on the work themselves.
        fragment.searchView.setQuery(query, true);
        return fragment;
    }
}
