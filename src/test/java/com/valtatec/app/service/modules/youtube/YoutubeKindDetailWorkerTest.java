/*
 * Checks that opening the MAV page renames YouTube channel rows from the channels endpoint. Remote
 * config points the YouTube client and both RSS URLs at the local server. A dispatcher answers
 * every other path with an empty item list and records each channels call. The test waits for the
 * module-config sync, inserts a channel row and clicks the MAV entry. It then polls the database
 * for the new subtitle and checks the request, and that title and position are unchanged.
 */
package com.valtatec.app.service.modules.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.valtatec.app.R;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ads.AppPreferences;
import app.model2.ModuleEntity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The first time the MAV page shows, its YouTube rows take their names from the YouTube Data API. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeKindDetailWorkerTest extends ModuleWorkerTestBase {

    /** Idles the main looper until done holds, for up to 10 s. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // The deadline caps the loop at 10 s; the supplier's own final result is returned, so
        // callers can assert on it.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping lets background threads such as workers and server responses progress
            // between idles.
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    @Test
    public void firstMavPageRenamesTheChannelRowFromTheApi() throws Exception {
        String base = server.url("/youtube/v3/").toString();
        setRemoteConfig("api_youtube_base_url", base, "api_android_developer_key", "yt-key",
                "youtube_channel_rss_url", base + "rss?channel_id=%s",
                "youtube_playlist_rss_url", base + "rss?playlist_id=%s");
        YoutubeRestClient.reset();
        // The channels call names the channel; the tab's own video loads find nothing.
        List<HttpUrl> channelCalls = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getRequestUrl().encodedPath().equals("/youtube/v3/channels")) {
                    return new MockResponse().setBody("{\"items\":[]}");
                }
                channelCalls.add(request.getRequestUrl());
                return new MockResponse().setBody("{\"items\":[{\"kind\":\"youtube#channel\","
                        + "\"id\":\"UCabc\",\"snippet\":{\"title\":\"Nature Channel\"}}]}");
            }
        });
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Once the module-config sync has stored its rows, a sub_module_youtube row for channel UCabc.
        assertTrue(await(() -> !AppPreferences.getModuleMavJsonVersion(app).isEmpty()));
        // Title and subtitle both start as the channel id; the test expects only subtitle to
        // change, to the channel's name.
        ModuleEntity row = new ModuleEntity();
        row.rank = 701;
        row.category = "sub_module_youtube";
        row.title = "UCabc";
        row.subtitle = "UCabc";
        row.position = 1;
        db().getModuleDao().insertAll(Collections.singletonList(row));

        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.findViewById(R.id.navigation_mav).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects this flag set right after the click and one idle, before the rename has
        // landed in the database.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_youtube_kinds_updated", false));
        assertTrue(await(() -> "Nature Channel".equals(db().getModuleDao().getById(701).subtitle)));
        // Exactly one channels call, naming the channel by id and carrying the configured key.
        assertEquals(1, channelCalls.size());
        assertEquals("UCabc", channelCalls.get(0).queryParameter("id"));
        assertEquals("yt-key", channelCalls.get(0).queryParameter("key"));
        ModuleEntity stored = db().getModuleDao().getById(701);
        assertEquals("UCabc", stored.title);
        assertEquals(1, stored.position);
    }
}
