/*
 * Checks the MUV search screen in two passes. The first test queues one WordPress answer, submits
 * "space" through the options menu's search view, and checks the search request, the row in
 * muv_post_search and the list count. The second test replaces the queue with a dispatcher that
 * routes by path, so request order no longer matters. It checks the suggestion cursor after
 * typing, then submits the query. It waits for both the site and web search works before checking
 * the row stored under the web result's link.
 */
package com.valtatec.app.service.modules.muv;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.muv.MuvPostListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.related.MuvSearchFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A query in the MUV search screen fills muv_post_search from the module's WordPress site and
 * from the web sources of muv_web_search_json; typing shows IMDb title suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class MuvSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreStored() throws Exception {
        setPref("wp_muv_api_base_url", server.url("/films/").toString());
        WPMuvRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(1601, "Space film") + "]"));

        MuvPostListSearchActivity activity = Robolectric.buildActivity(MuvPostListSearchActivity.class).setup().get();
        MuvSearchFragment fragment = (MuvSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        // The options menu is shown before searchView is touched; both tests keep this order.
        showOptionsMenu(activity);
        // Passing true submits the query and so starts the search work; the second test first
        // passes false to only type it.
        fragment.searchView.setQuery("space", true);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("muv_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/films/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("space", url.queryParameter("search"));
        assertEquals("1", url.queryParameter("page"));
        // storedTitle looks the row up by table and post id; a WordPress post's id is its numeric
        // id as a string, here "1601".
        assertEquals("Space film", storedTitle("muv_post_search", "1601"));
        // The list shows the stored row.
        awaitMain(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void typingSuggestsTitlesAndWebResultsAreStoredAndShown() throws Exception {
        setPref("wp_muv_api_base_url", server.url("/films/").toString());
        WPMuvRestClient.reset();
        // The suggestion URL has two %s slots; the dispatcher answers them filled as "s" and
        // "space", giving /sg/s/space.json. The keys say where results sit ("d"), the title ("l")
        // and the type ("qid"), with only "movie" allowed.
        setRemoteConfig("muv_search_suggestions_json", "{\"imdb_search_url\":\"" + server.url("/sg/")
                        + "%s/%s.json\",\"imdb_results_array\":\"d\",\"imdb_title\":\"l\",\"imdb_type\":\"qid\","
                        + "\"imdb_allowed_types\":[\"movie\"],\"c_timeout\":5000,\"r_timeout\":5000}",
                "muv_web_search_json", "{\"muv_web_search\":[{\"search_url\":\"" + server.url("/find")
                        + "?q=%s\",\"root\":\"#results\",\"list\":\"div.item\",\"title\":\"a\",\"url\":\"a\","
                        + "\"stream_data\":\"{\\\"servers\\\":[{\\\"player\\\":\\\"WEB\\\"}]}\"}]}");
        // The module site finds nothing; the IMDb-style suggestion URL and the web source answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/sg/s/space.json")) {
                    return new MockResponse().setBody("{\"d\":[{\"l\":\"Space Odyssey\",\"qid\":\"movie\"}]}");
                } else if (path.equals("/find")) {
                    return new MockResponse().setBody("<html><body><div id=\"results\"><div class=\"item\">"
                            + "<a href=\"/film/space-odyssey\">Space Odyssey</a></div></div></body></html>");
                }
                // Every other request, the module site's search included, gets an empty JSON
                // array.
                return new MockResponse().setBody("[]");
            }
        });

        MuvPostListSearchActivity activity = Robolectric.buildActivity(MuvPostListSearchActivity.class).setup().get();
        MuvSearchFragment fragment = (MuvSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        showOptionsMenu(activity);
        fragment.searchView.setQuery("space", false);
        // Typing without submitting only triggers suggestions; column 1 of the cursor row holds
        // the suggested title.
        awaitMain(() -> fragment.suggestionsAdapter.getCount() > 0);
        assertEquals("Space Odyssey", ((Cursor) fragment.suggestionsAdapter.getItem(0)).getString(1));

        fragment.searchView.setQuery("space", true);
        // The site search work is awaited without checking its state, so both works have finished
        // before the stored row is read.
        awaitWork("muv_post_search_refresh_work");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("muv_web_search_refresh_work").getState());
        // The web result is stored with its anchor's href path as its id.
        assertEquals("Space Odyssey", storedTitle("muv_post_search", "/film/space-odyssey"));
        // Exactly one row, since the module site answered with an empty array.
        awaitMain(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
