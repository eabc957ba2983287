package com.valtatec.app.service.modules.mav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.feed2.ModulePostViewModel;
import app.model.PostRecordA;
import app.model.PostRecordB;
import app.model2.ModuleEntity;
import model.SavedPost;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * J5: a MAV post page fills mav_post, from a WordPress site or from Blogger, and a failed fetch
 * leaves the page free to refresh again. J8 and J9: opening the saved and recent lists refreshes
 * their rows from the site.
 */
@RunWith(RobolectricTestRunner.class)
public class MavWorkersTest extends ModuleWorkerTestBase {

    /** A mav_module row: id, group, category id (uniqueId), title, layout, order. */
    private void addCategory(int id, String catId) {
        ModuleEntity row = new ModuleEntity();
        row.rank = id;
        row.category = "sub_module_mav";
        row.title = catId;
        row.subtitle = "Latest";
        row.date = "GRID";
        row.author = "published";
        db().getModuleDao().insertAll(Collections.singletonList(row));
    }

    /** Refreshes the page as MavListFragment does and returns the rows stored for the module. */
    private Map<String, PostRecordA> refresh(int moduleId, String catId) {
        Bundle args = new Bundle();
        args.putInt("module_id", moduleId);
        args.putString("cat_id", catId);
        new ModulePostViewModel(app).enqueueRefresh(args);
        WorkInfo info = awaitWork("mav_post_refresh_work" + moduleId);
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        Map<String, PostRecordA> rows = new HashMap<>();
        for (Object o : db().postRecordADao().getAllPosts()) {
            PostRecordA row = (PostRecordA) o;
            if (row.mavModuleId == moduleId) rows.put(row.postId, row);
        }
        return rows;
    }

    @Test
    public void wordPressPageIsStoredForTheModule() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        addCategory(501, "3");
        server.enqueue(new MockResponse().setBody("[" + wpPost(11, "Clip one") + "," + wpPost(12, "Clip two") + "]"));

        Map<String, PostRecordA> rows = refresh(501, "3");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3", url.queryParameter("categories"));
        assertEquals("published", url.queryParameter("orderby"));
        assertEquals("1", url.queryParameter("page"));
        assertEquals("15", url.queryParameter("per_page"));
        assertEquals(2, rows.size());
        assertEquals("Clip one", rows.get("11").title);
        assertEquals("https://wp.test/p/11", rows.get("11").url);
        assertEquals("Clip two", rows.get("12").title);
    }

    @Test
    public void failedFetchLetsTheNextRefreshRun() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        addCategory(503, "4");
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("[" + wpPost(13, "Second try") + "]"));
        Bundle args = new Bundle();
        args.putInt("module_id", 503);
        args.putString("cat_id", "4");
        ModulePostViewModel viewModel = new ModulePostViewModel(app);

        viewModel.enqueueRefresh(args);
        WorkInfo failed = awaitWork("mav_post_refresh_work503");
        assertEquals(WorkInfo.State.FAILED, failed.getState());
        assertTrue(failed.getOutputData().getBoolean("is_has_failed", false));
        // The worker cleared the page's loading flag, so pull-to-refresh fetches again.
        assertEquals("Second try", refresh(503, "4").get("13").title);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void bloggerPageIsStoredAndItsTokenKept() throws Exception {
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "blogger_mav_api_key", "mav-key",
                "app_module_mav_json", "{\"version\":\"1\",\"module\":{\"sub_module_mav\":{\"url\":\"https://x.blogspot.com\","
                        + "\"googleBlogId\":\"123\",\"postPerPage\":20}}}");
        BloggerRestClient.reset();
        addCategory(502, "sport");
        server.enqueue(new MockResponse().setBody("{\"nextPageToken\":\"tok2\",\"items\":[" + bloggerItem("77", "Goal") + "]}"));

        Map<String, PostRecordA> rows = refresh(502, "sport");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/blogger/v3/blogs/123/posts", url.encodedPath());
        assertEquals("sport", url.queryParameter("labels"));
        assertEquals("20", url.queryParameter("maxResults"));
        assertEquals("mav-key", url.queryParameter("key"));
        assertEquals(1, rows.size());
        assertEquals("Goal", rows.get("77").title);
        assertEquals("tok2", ads.AppPreferences.getBloggerMavNextPageToken(app, 502));
    }

    /** Runs the refresh that a saved or recent list enqueues when it opens (no input). */
    private WorkInfo openList(Class<? extends androidx.work.ListenableWorker> worker, String tag, String name) {
        OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(worker).addTag(tag).build();
        WorkManager.getInstance(app).beginUniqueWork(name, ExistingWorkPolicy.REPLACE, task).enqueue();
        return awaitWork(tag);
    }

    @Test
    public void savedListRefreshesItsPostsFromTheSite() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        SavedPost saved = new SavedPost();
        saved.postId = "1301";
        saved.title = "Old title";
        db().savedMavDao().insertSavedPost(saved);
        server.enqueue(new MockResponse().setBody("[" + wpPost(1301, "New title") + "]"));

        // SavedMavFragment's refresh when is_saved_mav_refreshed is not yet set.
        WorkInfo info = openList(MavPostSavedWorker.class, "saved_mav_post_refresh_work", "name_saved_mav_refresh_work");

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertTrue(url.queryParameter("include").matches("(.*,)?1301(,.*)?"));
        assertEquals("New title", db().savedMavDao().getSavedPost("1301").title);
        // The list then reads the stored posts instead of refreshing again.
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_saved_mav_refreshed", false));
    }

    @Test
    public void recentListRefreshesItsPostsFromTheSite() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        PostRecordB recent = new PostRecordB();
        recent.postId = "1401";
        recent.title = "Old title";
        db().recentPostsDao().insertRecentPost(recent);
        server.enqueue(new MockResponse().setBody("[" + wpPost(1401, "Watched clip") + "]"));

        // RecentMavFragment's refresh when is_recent_mav_refreshed is not yet set.
        WorkInfo info = openList(MavPostRecentWorker.class, "recent_mav_post_refresh_work", "name_recent_mav_refresh_work");

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertTrue(url.queryParameter("include").matches("(.*,)?1401(,.*)?"));
        PostRecordB row = db().recentPostsDao().getRecentPostById("1401");
        assertEquals("Watched clip", row.title);
        assertEquals("https://wp.test/p/1401", row.url);
    }
}
