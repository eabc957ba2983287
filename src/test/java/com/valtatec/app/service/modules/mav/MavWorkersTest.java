/*
 * Runs the MAV module through its real screens and workers under Robolectric, with the mock web
 * server as the WordPress or Blogger site and the database seeded through its DAOs. addCategory
 * writes a module row whose fields carry the category id, layout and order that the refresh later
 * sends. refresh starts a page refresh the way the list fragment does and collects that module's
 * stored rows. openModule opens the module from the drawer and returns its tab pages. Dispatchers
 * replace the fixed reply queue wherever a test needs answers chosen by page, by request order or
 * by the ids a request includes.
 */
package com.valtatec.app.service.modules.mav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;

import com.google.android.material.navigation.NavigationView;
import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPostListSavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.feed2.ModulePostViewModel;
import app.mav.MavGridFragment;
import app.mav.MavListFragment;
import app.mav.MavTabsFragment;
import app.mav.RecentMavFragment;
import app.mav.SavedMavFragment;
import app.model.PostRecordA;
import app.model.PostRecordB;
import app.model2.ModuleEntity;
import model.SavedPost;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MAV post page fills mav_post, from a WordPress site or from Blogger, and shows its posts;
 * a failed fetch leaves the page free to refresh again. Opening the saved and recent
 * lists refreshes their rows from the site and shows them. A tapped row opens the player its post names.
 */
@RunWith(RobolectricTestRunner.class)
public class MavWorkersTest extends ModuleWorkerTestBase {

    /** A mav_module row: id, group, category id (uniqueId), title, layout, order. */
    private void addCategory(int id, String catId) {
        // GRID is the default layout and yields a MavGridFragment page; LINEAR yields a
        // MavListFragment, as the failed-fetch test shows.
        addCategory(id, catId, "GRID");
    }

    private void addCategory(int id, String catId, String layout) {
        // The fields are reused: title holds the category id sent as categories, date holds the
        // layout, and author holds the order, which reaches the request as orderby.
        ModuleEntity row = new ModuleEntity();
        row.rank = id;
        row.category = "sub_module_mav";
        row.title = catId;
        row.subtitle = "Latest";
        row.date = layout;
        row.author = "published";
        db().getModuleDao().insertAll(Collections.singletonList(row));
    }

    /** Refreshes the page as MavListFragment does and returns the rows stored for the module. */
    private Map<String, PostRecordA> refresh(int moduleId, String catId) {
        Bundle args = new Bundle();
        args.putInt("module_id", moduleId);
        args.putString("cat_id", catId);
        // The work name is mav_post_refresh_work plus the module id, for example
        // mav_post_refresh_work502, so each module's refresh is awaited on its own.
        new ModulePostViewModel(app).enqueueRefresh(args);
        WorkInfo info = awaitWork("mav_post_refresh_work" + moduleId);
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        Map<String, PostRecordA> rows = new HashMap<>();
        // getAllPosts returns rows of every module as plain objects. The loop casts each one and
        // keeps only those whose mavModuleId matches, keyed by post id.
        for (Object o : db().postRecordADao().getAllPosts()) {
            PostRecordA row = (PostRecordA) o;
            if (row.mavModuleId == moduleId) rows.put(row.postId, row);
        }
        return rows;
    }

    /** Opens the MAV module from the drawer and returns its tab pages, once they are built. */
    private List<Fragment> openModule(MyMainActivity main) throws InterruptedException {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.findViewById(R.id.navigation_mav).performClick();
        // Idling the main looper lets the drawer click finish adding the tabs fragment before
        // content_frame is read.
        shadowOf(Looper.getMainLooper()).idle();
        MavTabsFragment tabs = (MavTabsFragment) main.H().findFragmentById(R.id.content_frame);
        // The pager adapter is set after the fragment exists, so the test waits for it. Index 0 of
        // its fragments is the first tab.
        awaitMain(() -> tabs.viewPager.getAdapter() != null);
        return ((MavTabsFragment.TabPagerAdapter) tabs.viewPager.getAdapter()).fragments;
    }

    /** The title a list row shows. */
    private static String shownTitle(View row) {
        return ((TextView) row.findViewById(R.id.postTitle)).getText().toString();
    }

    @Test
    public void wordPressPageIsShownAndATapOpensThePostsPlayer() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        usePublisherPremiumConfig();
        addCategory(501, "3");
        // Post 11's content gets an img tag pointing at the mock server, so the image request
        // becomes visible. The escaped quotes keep the JSON string valid.
        String page1 = "[" + wpPost(11, "Clip one", "WEB").replace("</p>", "</p><img src=\\\"" + server.url("/img/11.png") + "\\\">")
                + "," + wpPost(12, "Clip two") + "]";
        // The site's first page and no further pages; the paths the app asked for.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Page 1 gets both posts and any other page gets an empty array, so a further load finds
        // nothing. Every request path is recorded, image fetches included.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                return new MockResponse().setBody("1".equals(request.getRequestUrl().queryParameter("page")) ? page1 : "[]");
            }
        });

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        MavGridFragment page = (MavGridFragment) openModule(main).get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mav_post_refresh_work501").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3", url.queryParameter("categories"));
        // published is the value addCategory stored in the row's author field.
        assertEquals("published", url.queryParameter("orderby"));
        assertEquals("1", url.queryParameter("page"));
        assertEquals("15", url.queryParameter("per_page"));
        // The child count counts laid-out rows, so 2 means both posts are on screen, in reply
        // order.
        awaitMain(() -> page.recyclerView.getChildCount() == 2);
        assertEquals(2, page.recyclerView.getChildCount());
        assertEquals("Clip one", shownTitle(page.recyclerView.getChildAt(0)));
        assertEquals("Clip two", shownTitle(page.recyclerView.getChildAt(1)));
        // The row loads the post's own picture.
        awaitMain(() -> asked.contains("/img/11.png"));
        assertTrue(asked.contains("/img/11.png"));
        // The WEB post opens MavPlayerWebActivity, and its extras carry the id, the title and the
        // link as b_url.
        Bundle post = tapOpens(main, page.recyclerView.getChildAt(0), MavPlayerWebActivity.class);
        assertEquals("11", post.getString("post_id"));
        assertEquals("Clip one", post.getString("title"));
        assertEquals("https://wp.test/p/11", post.getString("b_url"));
    }

    @Test
    public void failedFetchShowsTheErrorAndRetryShowsThePosts() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        usePublisherPremiumConfig();
        addCategory(503, "4", "LINEAR");
        // The site fails once, then gives its first page and no further pages.
        String page1 = "[" + wpPost(13, "Second try") + "]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Sequence number 0 is the first request this server sees in the test, so only the
                // first fetch fails.
                if (request.getSequenceNumber() == 0) return new MockResponse().setResponseCode(500);
                return new MockResponse().setBody("1".equals(request.getRequestUrl().queryParameter("page")) ? page1 : "[]");
            }
        });

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        MavListFragment page = (MavListFragment) openModule(main).get(0);
        WorkInfo failed = awaitWork("mav_post_refresh_work503");
        assertEquals(WorkInfo.State.FAILED, failed.getState());
        // Besides its FAILED state, the work reports is_has_failed as true in its output data.
        assertTrue(failed.getOutputData().getBoolean("is_has_failed", false));
        awaitMain(() -> page.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.errorView.getVisibility());

        // Retry fetches again, and the page trades its error for the posts.
        page.errorView.findViewById(R.id.retry_btn).performClick();
        // Both conditions are waited on together, so the list is not read while the error view
        // still shows.
        awaitMain(() -> page.recyclerView.getChildCount() == 1 && page.errorView.getVisibility() == View.GONE);
        assertEquals("Second try", shownTitle(page.recyclerView.getChildAt(0)));
        assertEquals(View.GONE, page.errorView.getVisibility());
    }

    @Test
    public void bloggerPageIsStoredAndItsTokenKept() throws Exception {
        // postPerPage 20 in the module config is expected to reach Blogger as maxResults.
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "blogger_mav_api_key", "mav-key",
                "app_module_mav_json", "{\"version\":\"1\",\"module\":{\"sub_module_mav\":{\"url\":\"https://x.blogspot.com\","
                        + "\"googleBlogId\":\"123\",\"postPerPage\":20}}}");
        BloggerRestClient.reset();
        addCategory(502, "sport");
        // The nextPageToken tok2 is what the refresh must keep for module 502's next page.
        server.enqueue(new MockResponse().setBody("{\"nextPageToken\":\"tok2\",\"items\":[" + bloggerItem("77", "Goal") + "]}"));

        Map<String, PostRecordA> rows = refresh(502, "sport");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/blogger/v3/blogs/123/posts", url.encodedPath());
        // For Blogger, the category id sport is sent as the labels filter.
        assertEquals("sport", url.queryParameter("labels"));
        assertEquals("20", url.queryParameter("maxResults"));
        assertEquals("mav-key", url.queryParameter("key"));
        assertEquals(1, rows.size());
        assertEquals("Goal", rows.get("77").title);
        // The token is stored per module id, here 502.
        assertEquals("tok2", ads.AppPreferences.getBloggerMavNextPageToken(app, 502));
    }

    @Test
    public void savedListShowsItsPostsRefreshedFromTheSite() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        usePublisherPremiumConfig();
        // The row the detail sheet's heart leaves.
        SavedPost saved = new SavedPost();
        saved.postId = "1301";
        saved.title = "Old title";
        saved.format = "video";
        db().savedMavDao().insertSavedPost(saved);
        // YT leads the tap to MavPlayerYoutubeWebActivity, and New title should replace the stored
        // Old title.
        server.enqueue(new MockResponse().setBody("[" + wpPost(1301, "New title", "YT") + "]"));

        MavPostListSavedActivity activity = Robolectric.buildActivity(MavPostListSavedActivity.class).setup().get();
        SavedMavFragment list = (SavedMavFragment) activity.H().findFragmentById(R.id.content_frame);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_mav_post_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        // Saved posts are fetched by id through include, not by category.
        assertEquals("1301", url.queryParameter("include"));
        // The test waits for the refreshed title rather than just one row, since the stored row
        // with Old title may be laid out first.
        awaitMain(() -> list.recyclerView.getChildCount() == 1 && "New title".equals(shownTitle(list.recyclerView.getChildAt(0))));
        assertEquals("New title", shownTitle(list.recyclerView.getChildAt(0)));
        Bundle post = tapOpens(activity, list.recyclerView.getChildAt(0), MavPlayerYoutubeWebActivity.class);
        assertEquals("1301", post.getString("post_id"));
        assertEquals("New title", post.getString("title"));
        assertEquals("https://wp.test/p/1301", post.getString("b_url"));
        // The list then reads the stored posts instead of refreshing again.
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_saved_mav_refreshed", false));
    }

    @Test
    public void savedPostsBeyondOnePageAreRefreshedInBatches() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        // Sixteen saved posts, 1501 to 1516: one more than the page size of 15 this test expects.
        for (int id = 1501; id <= 1516; id++) {
            SavedPost saved = new SavedPost();
            saved.postId = String.valueOf(id);
            saved.title = "Old title";
            saved.format = "video";
            db().savedMavDao().insertSavedPost(saved);
        }
        // The site gives at most per_page of the posts a request includes.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Like the site, the reply answers only the first per_page of the included ids.
                String[] ids = request.getRequestUrl().queryParameter("include").split(",");
                int perPage = Integer.parseInt(request.getRequestUrl().queryParameter("per_page"));
                List<String> posts = new ArrayList<>();
                for (int i = 0; i < Math.min(ids.length, perPage); i++) {
                    posts.add(wpPost(Integer.parseInt(ids[i]), "New " + ids[i]));
                }
                return new MockResponse().setBody("[" + String.join(",", posts) + "]");
            }
        });

        Robolectric.buildActivity(MavPostListSavedActivity.class).setup();
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_mav_post_refresh_work").getState());

        // Sixteen ids in batches of 15 make two requests: 15 ids, then the last one alone.
        assertEquals(2, server.getRequestCount());
        assertEquals(15, server.takeRequest().getRequestUrl().queryParameter("include").split(",").length);
        // The second request includes only the sixteenth id, and its saved row now has the new
        // title.
        String last = server.takeRequest().getRequestUrl().queryParameter("include");
        assertEquals("New " + last, storedTitle("mav_post_saved", last));
    }

    @Test
    public void recentTabShowsWatchedPostsRefreshedFromTheSite() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        usePublisherPremiumConfig();
        // The rows a played post leaves; with a saved post the module shows its recent tab first.
        PostRecordB recent = new PostRecordB();
        recent.postId = "1401";
        recent.title = "Old title";
        recent.format = "video";
        db().recentPostsDao().insertRecentPost(recent);
        SavedPost saved = new SavedPost();
        // Only the post id is set on the saved row; no title or format is needed for it here.
        saved.postId = "1401";
        db().savedMavDao().insertSavedPost(saved);
        server.enqueue(new MockResponse().setBody("[" + wpPost(1401, "Watched clip") + "]"));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        RecentMavFragment list = (RecentMavFragment) openModule(main).get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("recent_mav_post_refresh_work").getState());

        // The recent refresh also fetches by include, here the single watched id 1401.
        assertEquals("1401", server.takeRequest().getRequestUrl().queryParameter("include"));
        awaitMain(() -> list.recyclerView.getChildCount() == 1 && "Watched clip".equals(shownTitle(list.recyclerView.getChildAt(0))));
        assertEquals("Watched clip", shownTitle(list.recyclerView.getChildAt(0)));
        // The post names no player: it plays in the app's own player.
        Bundle post = tapOpens(main, list.recyclerView.getChildAt(0), MavPlayerExoActivity.class);
        assertEquals("1401", post.getString("post_id"));
        assertEquals("Watched clip", post.getString("title"));
        assertEquals("https://wp.test/p/1401", post.getString("b_url"));
    }
}
