/*
 * Robolectric tests drive the MUB module's workers and screens against a mock web server. They
 * cover a category page refresh with paging, a failing page followed by retry, the WordPress
 * search, and the web sources from remote config: scraped HTTP pages, HTML handed back by the
 * search WebView, per-source space replacement and a YouTube source. Each test queues server
 * responses in the order the requests are made, waits for the named work, then checks the taken
 * requests and the stored rows. The server, database and config helpers are inherited from
 * ModuleWorkerTestBase.
 */
package com.valtatec.app.service.modules.mub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.R;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mub.MubPostListSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model2.ExtraEntity;
import app.mub.viewmodel.MubPostsViewModel;
import app.ui.mub.HtmlSourceCallback;
import app.ui.mub.MubPostSearchFragment;
import cd.ModuleEntry;
import cd.PostEntity;
import mubmodel.MubSearchViewModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MUB (live TV) page fills mub_post; a MUB search fills mub_post_search, and the web
 * sources of mub_web_search_json add theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class MubWorkersTest extends ModuleWorkerTestBase {

    /** The module's WordPress site, as its preference gives it. */
    @Before
    public void useSite() {
        // The trailing /tv/ becomes the prefix of every WordPress path asserted below, such as
        // /tv/wp-json/wp/v2/posts.
        setPref("wp_mub_api_base_url", server.url("/tv/").toString());
        WPMubRestClient.reset();
    }

    /** A mub_module row: id, category id (uniqueId), title, layout. */
    private void addCategory(int id, String catId, String title) {
        // ExtraEntity fields carry the module row. duration holds the id that tests pass as
        // module_id and that ends the work name, title holds the category id sent as the
        // categories parameter, subtitle holds the tab label, and date holds the layout.
        ExtraEntity row = new ExtraEntity();
        row.duration = id;
        row.title = catId;
        row.subtitle = title;
        row.date = "LINEAR";
        db().mediaDao().insertAll(Collections.singletonList(row));
    }

    @Test
    public void wordPressPageIsStoredForTheModule() throws Exception {
        addCategory(701, "8", "News");
        server.enqueue(new MockResponse().setBody("[" + wpPost(31, "Channel one") + "]"));

        Bundle args = new Bundle();
        args.putInt("module_id", 701);
        args.putString("cat_id", "8");
        new MubPostsViewModel(app).refreshMubPosts(args);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_post_refresh_work701").getState());

        // The first request is the worker's own, and paging starts at page 1, not 0.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/tv/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("8", url.queryParameter("categories"));
        assertEquals("1", url.queryParameter("page"));
        Map<String, PostEntity> rows = new HashMap<>();
        for (PostEntity post : db().postDao().getAllPosts()) {
            // Rows of other modules are filtered out, and keying by postId means a duplicate row
            // for post 31 would still count once.
            if (post.mubModuleId == 701) rows.put(post.postId, post);
        }
        assertEquals(1, rows.size());
        assertEquals("Channel one", rows.get("31").title);
        assertEquals("https://wp.test/p/31", rows.get("31").url);

        // The module's tab is labelled with the category's title; its list, scrolled to the end,
        // asks for the next page and lists it, until a page comes back empty.
        server.enqueue(new MockResponse().setBody("[" + wpPost(31, "Channel one") + "]"));
        // The tab list needs three more responses: page 1 again, page 2 with post 32, and an empty
        // page 3 that ends the paging.
        server.enqueue(new MockResponse().setBody("[" + wpPost(32, "Channel two") + "]"));
        server.enqueue(new MockResponse().setBody("[]"));
        TabLayout tabs = openModuleTabs(R.id.navigation_mub);
        assertEquals("News", tabs.getTabAt(0).c.toString());
        View list = tabs.getRootView().findViewById(R.id.mav_list);
        ArrayList<View> shown = new ArrayList<>();
        awaitMain(() -> {
            shown.clear();
            list.findViewsWithText(shown, "Channel two", View.FIND_VIEWS_WITH_TEXT);
            // The wait needs post 32 on screen and four requests in all. That is the worker's
            // earlier request plus pages 1, 2 and 3; the empty page 3 means no fifth request is
            // made.
            return !shown.isEmpty() && server.getRequestCount() == 4;
        });
        assertEquals(1, shown.size());
        for (String page : new String[] {"1", "2", "3"}) {
            // The worker's request was already taken above, so these three come from the tab list,
            // in page order.
            assertEquals(page, server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().queryParameter("page"));
        }
    }

    @Test
    public void failedPageShowsTheErrorAndRetryShowsThePosts() throws Exception {
        addCategory(702, "9", "Sport");
        // The site fails until it is back up, then gives its first page and no further pages.
        String page1 = "[" + wpPost(41, "Channel back") + "]";
        // One dispatcher serves both phases. While the flag is set it answers 500 to every
        // request. Once cleared it returns page1 for page=1 and an empty array for any other page,
        // so paging stops after the first page.
        AtomicBoolean down = new AtomicBoolean(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (down.get()) return new MockResponse().setResponseCode(500);
                return new MockResponse().setBody("1".equals(request.getRequestUrl().queryParameter("page")) ? page1 : "[]");
            }
        });

        View root = openModuleTabs(R.id.navigation_mub).getRootView();
        // The failure reaches the test through the work's output data; the default of false makes
        // a missing key fail the assertion.
        assertTrue(awaitWork("mub_post_refresh_work702").getOutputData().getBoolean("is_has_failed", false));
        View error = root.findViewById(R.id.error_view);
        awaitMain(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The empty view stays hidden, so a failed fetch is not shown as an empty list.
        assertEquals(View.GONE, root.findViewById(R.id.empty_view).getVisibility());
        // A server 500 is still reported with the no-network-connection message.
        assertEquals(app.getString(R.string.error_msg_not_network_connection), ((TextView) error.findViewById(R.id.error_msg)).getText().toString());

        // Retry fetches again, and the page trades its error for the posts.
        down.set(false);
        // The flag is cleared before the click, so the fetch that retry_btn starts reaches a
        // working server.
        error.findViewById(R.id.retry_btn).performClick();
        assertNotNull(awaitText(root, "Channel back"));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void searchResultsAreStored() throws Exception {
        server.enqueue(new MockResponse().setBody("[" + wpPost(1501, "Batman live") + "]"));

        // What MubPostSearchFragment runs for a submitted query.
        new MubSearchViewModel(app).startSearch("batman");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/tv/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("batman", url.queryParameter("search"));
        assertEquals("1", url.queryParameter("page"));
        ModuleEntry found = null;
        for (ModuleEntry entry : db().moduleEntryDao().getVideoPosts()) {
            // If several entries share post id 1501, the last one is kept.
            if ("1501".equals(entry.postId)) found = entry;
        }
        assertEquals("Batman live", found.title);
    }

    @Test
    public void webSearchResultsAreStoredAndShown() throws Exception {
        // A web source as mub_web_search_json lists it: a search page scraped with CSS selectors.
        setRemoteConfig("mub_web_search_json", "{\"muv_web_search\":[{\"search_url\":\"" + server.url("/find")
                + "?q=%s\",\"root\":\"#results\",\"list\":\"div.item\",\"title\":\"a\",\"url\":\"a\","
                + "\"stream_data\":\"{\\\"servers\\\":[{\\\"player\\\":\\\"WEB\\\"}]}\"}]}");
        // The first response answers the WordPress module search that searchOnScreen waits for;
        // the second is the scraped source page.
        server.enqueue(new MockResponse().setBody("[]"));
        // Within #results, each div.item is one result, and its a element gives both the title
        // text and the href.
        server.enqueue(new MockResponse().setBody("<html><body><div id=\"results\"><div class=\"item\">"
                + "<a href=\"/live/news-24\">News 24 live</a></div></div></body></html>"));

        MubPostSearchFragment fragment = searchOnScreen("news 24");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_web_search_refresh_work").getState());

        // Requests are taken in order, so the WordPress search must come before the web source
        // page.
        assertEquals("/tv/wp-json/wp/v2/posts", server.takeRequest().getRequestUrl().encodedPath());
        HttpUrl page = server.takeRequest().getRequestUrl();
        assertEquals("/find", page.encodedPath());
        assertEquals("news 24", page.queryParameter("q"));
        // The stored row is looked up by the link's href, kept relative as /live/news-24.
        assertEquals("News 24 live", storedTitle("mub_post_search", "/live/news-24"));
        awaitMain(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void pageLoadedInTheSearchWebViewIsScrapedIntoTheResults() throws Exception {
        // With is_search_with_wv set, no HTTP response is queued for the source page beyond the
        // WordPress one; the HTML comes in through HtmlSourceCallback instead.
        setRemoteConfig("mub_web_search_json", "{\"muv_web_search\":[{\"search_url\":\"https://find.test/?q=%s\","
                + "\"is_search_with_wv\":true,\"base_url\":\"https://find.test/\",\"root\":\"#results\","
                + "\"list\":\"div.item\",\"title\":\"a\",\"url\":\"a\",\"stream_data\":\"{\\\"servers\\\":[{\\\"player\\\":\\\"WEB\\\"}]}\"}]}");
        server.enqueue(new MockResponse().setBody("[]"));
        MubPostSearchFragment fragment = searchOnScreen("news 24");

        // The HTML as the search WebView's script hands it back, a JSON string.
        new HtmlSourceCallback(fragment).onReceiveValue(new Gson().toJson("<html><body><div id=\"results\">"
                + "<div class=\"item\"><a href=\"/live/news-24\">News 24 live</a></div></div></body></html>"));
        awaitMain(() -> storedTitle("mub_post_search", "/live/news-24") != null);
        assertEquals("News 24 live", storedTitle("mub_post_search", "/live/news-24"));
    }

    @Test
    public void eachWebSourceReplacesTheSpacesOfTheTypedQuery() throws Exception {
        setRemoteConfig("mub_web_search_json", "{\"muv_web_search\":["
                + "{\"search_url\":\"" + server.url("/find") + "?q=%s\",\"replace_space\":\"+\",\"root\":\"#results\"},"
                + "{\"search_url\":\"" + server.url("/look") + "?q=%s\",\"replace_space\":\"-\",\"root\":\"#results\"}]}");
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("<html></html>"));
        // Three responses are queued: the WordPress search, then one page per source in list
        // order. Neither page holds any results.
        server.enqueue(new MockResponse().setBody("<html></html>"));

        searchOnScreen("news 24");
        awaitWork("mub_web_search_refresh_work");

        server.takeRequest();
        // encodedQuery keeps the raw form, so the plus is literal here rather than a decoded
        // space. "news 24" becomes "news+24" for the first source and "news-24" for the second.
        assertEquals("q=news+24", server.takeRequest().getRequestUrl().encodedQuery());
        HttpUrl second = server.takeRequest().getRequestUrl();
        assertEquals("/look", second.encodedPath());
        assertEquals("q=news-24", second.encodedQuery());
    }

    @Test
    public void youTubeSourceStoresOnlyLiveVideos() throws Exception {
        // Besides the query, the search_url has a second %s slot; only q is checked below.
        setRemoteConfig("api_youtube_base_url", server.url("/yt/").toString(),
                "mub_web_search_json", "{\"muv_web_search\":[{\"native\":\"YouTube\",\"search_url\":\""
                        + server.url("/yt/search") + "?q=%s&key=%s\"}]}");
        // The reset comes after setRemoteConfig, in the same order useSite uses for
        // WPMubRestClient and its preference.
        YoutubeRestClient.reset();
        server.enqueue(new MockResponse().setBody("[]"));
        // The search answer lists only video ids, and the titles come from a second request.
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":{\"videoId\":\"v1\"}},{\"id\":{\"videoId\":\"v2\"}}]}"));
        server.enqueue(new MockResponse().setBody("{\"items\":["
                + "{\"id\":\"v1\",\"snippet\":{\"title\":\"News live\",\"publishedAt\":\"2024-05-01T10:00:00Z\",\"liveBroadcastContent\":\"live\"}},"
                + "{\"id\":\"v2\",\"snippet\":{\"title\":\"News recap\",\"publishedAt\":\"2024-05-01T10:00:00Z\",\"liveBroadcastContent\":\"none\"}}]}"));

        searchOnScreen("news");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_web_search_refresh_work").getState());

        server.takeRequest();
        assertEquals("news", server.takeRequest().getRequestUrl().queryParameter("q"));
        HttpUrl details = server.takeRequest().getRequestUrl();
        assertEquals("/yt/videos", details.encodedPath());
        // All ids found by the search are asked for at once, joined by a comma: v1 and v2 give
        // "v1,v2".
        assertEquals("v1,v2", details.queryParameter("id"));
        assertEquals("News live", storedTitle("mub_post_search", "v1"));
        // v2 is marked none rather than live, so it is dropped, and v1 is the only stored row.
        assertEquals(null, storedTitle("mub_post_search", "v2"));
    }

    /** Opens the MUB search screen, submits the query and waits for the module search to finish. */
    private MubPostSearchFragment searchOnScreen(String query) {
        MubPostListSearchActivity activity = Robolectric.buildActivity(MubPostListSearchActivity.class).setup().get();
        MubPostSearchFragment fragment = (MubPostSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        // The options menu is shown before the fragment's searchView is used.
        showOptionsMenu(activity);
        // With true as the second argument, SearchView submits the query as well as setting it.
        fragment.searchView.setQuery(query, true);
        // Because of this wait, each web search test queues a "[]" response first, for the
        // WordPress search.
        awaitWork("mub_post_search_refresh_work");
        return fragment;
    }
}
