/*
 * Runs one MUV module from its stored row to the screen against a mock web server. It inserts a
 * module row and starts a refresh through the view model. It then waits for the named work to
 * succeed and checks both the request the worker sent and the rows it stored. It then opens the
 * module's tabs, waits until the page has finished loading, and checks that a pull made while the
 * loading flag is set leaves the spinner off. The mock server answers requests in the order its
 * responses were enqueued, so each enqueue must come before the request it serves.
 */
package com.valtatec.app.service.modules.muv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ads.AppPreferences;
import app.model2.MuvModule;
import app.related.NewReleaseViewModel;
import entity.MuvPost;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** A MUV (movies | TV shows) page fills muv_post from the module's WordPress site. */
@RunWith(RobolectricTestRunner.class)
public class MuvPostWorkerTest extends ModuleWorkerTestBase {

    @Test
    public void wordPressPageIsStoredForTheModule() throws Exception {
        // The base URL has the path "/films/", which is why the request path checked below starts
        // with "/films/".
        setPref("wp_muv_api_base_url", server.url("/films/").toString());
        // Reset comes after the preference is written, so the request checked below goes to the
        // mock server's "/films/" path.
        WPMuvRestClient.reset();
        // A muv_module row: id, category id (uniqueId), title.
        MuvModule row = new MuvModule();
        // 801 is the module id that the refresh arguments, the work name and the stored rows all
        // refer to.
        row.score = 801;
        row.title = "9";
        row.subtitle = "Movies";
        db().postsDao().insertAndReturnIds(Collections.singletonList(row));
        // This single-post response is the one the worker's request receives.
        server.enqueue(new MockResponse().setBody("[" + wpPost(41, "New film") + "]"));

        Bundle args = new Bundle();
        args.putInt("module_id", 801);
        args.putString("cat_id", "9");
        new NewReleaseViewModel(app).refresh(args);
        // The unique work name is "muv_post_refresh_work" with the module id appended, so 801
        // gives "muv_post_refresh_work801".
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("muv_post_refresh_work801").getState());

        // The worker's request is the first one the server recorded.
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/films/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("9", url.queryParameter("categories"));
        assertEquals("1", url.queryParameter("page"));
        Map<String, MuvPost> rows = new HashMap<>();
        // Only rows for module 801 are counted, and keying by postId means one entry per post.
        for (Object o : db().muvPostDao().getAllPosts()) {
            MuvPost post = (MuvPost) o;
            if (post.muvModuleId == 801) rows.put(post.postId, post);
        }
        assertEquals(1, rows.size());
        assertEquals("New film", rows.get("41").title);
        assertEquals("https://wp.test/p/41", rows.get("41").url);

        // The module's tab is labelled with the category's title (its page then loads its first
        // page and, at the end, the empty next one).
        server.enqueue(new MockResponse().setBody("[" + wpPost(41, "New film") + "]"));
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("[]"));
        com.google.android.material.tabs.TabLayout tabs = openModuleTabs(com.valtatec.app.R.id.navigation_muv);
        assertEquals("Movies", tabs.getTabAt(0).c.toString());
        // The count of 3 includes the worker's earlier request, so this waits until the page has
        // made two more requests.
        awaitMain(() -> server.getRequestCount() == 3);
        SwipeRefreshLayout swipe = tabs.getRootView().findViewById(com.valtatec.app.R.id.swipe_refresh_layout_mav);
        // The loading flag is read from the default preferences under "current_muv_page_loading"
        // plus the module id.
        awaitMain(() -> !swipe.isRefreshing() && !PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("current_muv_page_loading801", false));

        // A pull while the next page still loads queues no refresh, and the spinner stops.
        AppPreferences.setCurrentMuvPageLoading(app, 801, true);
        swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The pointer moves down from y=10 to y=900, a drag of 890 pixels, meant to act as a
        // pull-to-refresh gesture.
        swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 900, 0));
        assertFalse(swipe.isRefreshing());
    }
}
