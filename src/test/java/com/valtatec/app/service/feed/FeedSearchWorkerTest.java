package com.valtatec.app.service.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.feed.EntrySearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.entry.SearchResultsFragment;
import entity.EntrySearch;
import entity.Feed;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J3: a search on the feed search screen fills entry_search from the search feeds. */
@RunWith(RobolectricTestRunner.class)
public class FeedSearchWorkerTest {
    private MockWebServer server;
    private MyApplication app;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // A phone from the store, so the search screen passes the device check as a user's would.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A.240105.004/11206848:user/release-keys");
        ShadowBuild.setHardware("oriole");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
        server = new MockWebServer();
        server.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        db = (AppDatabase) app.getDataProvider().database;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private WorkInfo.State awaitFinished(String uniqueName) {
        LiveData<List<WorkInfo>> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWorkLiveData(uniqueName);
        List<WorkInfo.State> states = new ArrayList<>();
        infos.observeForever(list -> {
            if (list != null && !list.isEmpty()) {
                states.add(list.get(0).getState());
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!states.isEmpty() && states.get(states.size() - 1).isFinished()) {
                return states.get(states.size() - 1);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return null;
    }

    @Test
    public void searchFromTheSearchScreenStoresTheWordpressHits() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":5,\"date\":\"2026-12-01T10:00:00\","
                + "\"link\":\"https://site.example/goal\",\"title\":{\"rendered\":\"Late goal\"},"
                + "\"content\":{\"rendered\":\"<p>Match report</p>\"}}]"));
        Feed feed = new Feed();
        feed.title = "Site";
        feed.feedUrl = server.url("/wp-json/wp/v2/posts").toString();
        feed.siteUrl = "https://site.example";
        feed.isSearch = 1;
        db.feedDao().insertAll(Collections.singletonList(feed));

        EntrySearchActivity activity = Robolectric.buildActivity(EntrySearchActivity.class).setup().get();
        SearchResultsFragment fragment = (SearchResultsFragment) activity.H().findFragmentById(R.id.content_frame);
        SearchResultsFragment.runSearch(fragment, "goal");

        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished("feed_x_search_work_name"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/wp-json/wp/v2/posts", request.getRequestUrl().encodedPath());
        assertEquals("goal", request.getRequestUrl().queryParameter("s"));
        List<EntrySearch> rows = db.searchDao().loadSearchResults().a().loadRange(0, 20);
        assertEquals(1, rows.size());
        assertEquals("Late goal", rows.get(0).title);
        assertEquals("https://site.example/goal", rows.get(0).url);
        assertNotNull(awaitText(fragment.getView(), "Late goal"));
        assertFalse(activity.isFinishing());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Idles the main looper until text shows in view, for up to 5 s. */
    private static TextView awaitText(View view, String text) throws Exception {
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = findText(view, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void aBloggerSearchFeedIsAskedThroughTheBloggerApi() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"9\",\"title\":\"Cup final\","
                + "\"url\":\"https://blog.example/cup\",\"published\":\"2026-12-01T10:00:00Z\","
                + "\"content\":\"<p>Report</p>\"}]}"));
        Map<String, Object> defaults = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : FirebaseRemoteConfig.getInstance().getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString());
        }
        defaults.put("api_blogger_base_url", server.url("/blogger/v3/").toString());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        Feed feed = new Feed();
        feed.title = "Blog";
        feed.feedUrl = "https://blog.example/feeds/posts/default";
        feed.siteUrl = "https://blog.example";
        feed.googleBlogId = "42";
        feed.isSearch = 1;
        db.feedDao().insertAll(Collections.singletonList(feed));

        // As SearchResultsFragment.runSearch enqueues it.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FeedSearchWorker.class)
                .setInputData(new Data.Builder().putString("search_query", "cup").build())
                .addTag("tag_x_feed_search_work")
                .build();
        WorkManager.getInstance(app).beginUniqueWork("feed_x_search_work_name", ExistingWorkPolicy.REPLACE, request)
                .enqueue();

        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished("feed_x_search_work_name"));
        RecordedRequest sent = server.takeRequest();
        assertEquals("/blogger/v3/blogs/42/posts/search", sent.getRequestUrl().encodedPath());
        assertEquals("cup", sent.getRequestUrl().queryParameter("q"));
        List<EntrySearch> rows = db.searchDao().loadSearchResults().a().loadRange(0, 20);
        assertEquals(1, rows.size());
        assertEquals("Cup final", rows.get(0).title);
        assertEquals("https://blog.example/cup", rows.get(0).url);
    }
}
