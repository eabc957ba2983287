/*
 * Submits a query in the YouTube search screen and checks the two YouTube Data API calls it causes
 * and the stored result. The first queued answer is a search page whose item id is an object
 * holding kind and videoId; the second is the videos answer with the details. The stored result is
 * looked up under kind 0, and the list is checked once that row reaches the adapter.
 */
package com.valtatec.app.service.modules.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.YoutubeSearchFragment;
import app.video.VideoEntity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** A query in the YouTube search screen stores the found videos from the YouTube Data API. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreStored() throws Exception {
        setRemoteConfig("api_youtube_base_url", server.url("/youtube/v3/").toString(),
                "api_android_developer_key", "yt-key");
        YoutubeRestClient.reset();
        // Search items nest the video id inside an id object, unlike playlist items, yet the
        // details request still asks for vidS.
        server.enqueue(new MockResponse().setBody(
                "{\"nextPageToken\":\"s2\",\"items\":[{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"vidS\"}}]}"));
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"vidS\",\"snippet\":{"
                + "\"publishedAt\":\"2024-05-01T10:00:00Z\",\"title\":\"Piano cover\",\"channelId\":\"UCp\","
                + "\"channelTitle\":\"Keys\",\"liveBroadcastContent\":\"none\","
                + "\"thumbnails\":{\"high\":{\"url\":\"https://i.test/s.jpg\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT4M\"},\"statistics\":{\"viewCount\":\"99\"}}]}"));

        // As the MAV tabs' search action opens it on a YouTube page.
        Intent intent = new Intent().putExtra("i_bundle", new Bundle());
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class, intent).setup().get();
        YoutubeSearchFragment fragment = (YoutubeSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        showOptionsMenu(activity);
        fragment.searchView.setQuery("piano", true);
        // The search work has a fixed name with no kind suffix.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_video_search_work").getState());

        HttpUrl search = server.takeRequest().getRequestUrl();
        assertEquals("/youtube/v3/search", search.encodedPath());
        assertEquals("piano", search.queryParameter("q"));
        assertEquals("yt-key", search.queryParameter("key"));
        HttpUrl details = server.takeRequest().getRequestUrl();
        assertEquals("/youtube/v3/videos", details.encodedPath());
        assertEquals("vidS", details.queryParameter("id"));
        // Kind 0 is where the test expects search results, apart from any playlist tab's kind id.
        VideoEntity video = db().youtubeVideoDao().findByKindAndVideoId(0, "vidS");
        assertNotNull(video);
        assertEquals("Piano cover", video.title);
        assertEquals("Keys", video.channel);
        // The list shows the stored row.
        awaitMain(() -> fragment.getVideoAdapter().getItemCount() > 0);
        assertEquals(1, fragment.getVideoAdapter().getItemCount());
    }
}
