/*
 * Runs the playlist refresh and load-more works for kind 901, each against two queued answers.
 * Each pass first gets a playlistItems page giving video ids, then a videos answer giving the
 * details. The first pass checks the request parameters and the row stored for kind 901 and video
 * vid1. The load-more request must carry the first page's nextPageToken. The second pass lists
 * vid1 again with a changed title; the row found for the same kind and id is expected to have the
 * new title and the old channelId.
 */
package com.valtatec.app.service.modules.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.work.WorkInfo;

import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.video.VideoEntity;
import app.youtube.YoutubeViewModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** A YouTube playlist tab fills youtube_video from the YouTube Data API. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeKindVideoWorkerTest extends ModuleWorkerTestBase {

    /** The videos endpoint's answer for vid1. */
    private static final String VID1 = "{\"items\":[{\"id\":\"vid1\",\"snippet\":{"
            + "\"publishedAt\":\"2024-05-01T10:00:00Z\",\"title\":\"First song\",\"channelId\":\"UCx\","
            + "\"channelTitle\":\"Chan\",\"liveBroadcastContent\":\"none\","
            + "\"thumbnails\":{\"high\":{\"url\":\"https://i.test/1.jpg\"}}},"
            + "\"contentDetails\":{\"duration\":\"PT3M20S\"},\"statistics\":{\"viewCount\":\"1234\"}}]}";

    @Test
    public void playlistVideosAreStoredForTheKind() throws Exception {
        setRemoteConfig("api_youtube_base_url", server.url("/youtube/v3/").toString(),
                "api_android_developer_key", "yt-key");
        YoutubeRestClient.reset();
        server.enqueue(new MockResponse().setBody(
                "{\"nextPageToken\":\"p2\",\"items\":[{\"contentDetails\":{\"videoId\":\"vid1\"}}]}"));
        server.enqueue(new MockResponse().setBody(VID1));

        // The tab of a sub_module_youtube row with kind id 901 and playlist PLabc, as YoutubeListFragment loads it.
        new YoutubeViewModel(app).refreshKind(901, "PLabc", false);
        // Work names end in the kind id, so refresh and load-more for 901 are awaited under
        // separate names.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_kind_video_refresh_work901").getState());

        HttpUrl list = server.takeRequest().getRequestUrl();
        assertEquals("/youtube/v3/playlistItems", list.encodedPath());
        assertEquals("PLabc", list.queryParameter("playlistId"));
        assertEquals("yt-key", list.queryParameter("key"));
        // The details call comes second and asks for the id the playlist page listed.
        HttpUrl details = server.takeRequest().getRequestUrl();
        assertEquals("/youtube/v3/videos", details.encodedPath());
        assertEquals("vid1", details.queryParameter("id"));
        VideoEntity video = db().youtubeVideoDao().findByKindAndVideoId(901, "vid1");
        assertNotNull(video);
        assertEquals("First song", video.title);
        assertEquals("Chan", video.channel);
        assertEquals("https://i.test/1.jpg", video.thumbUrl);

        // The next page lists vid1 again (the playlist moved on); the stored row is updated and
        // keeps its channel.
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"contentDetails\":{\"videoId\":\"vid1\"}}]}"));
        server.enqueue(new MockResponse().setBody(VID1.replace("First song", "First song, renamed")));
        new YoutubeViewModel(app).loadMoreKind(901, "PLabc", false);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("tag_kind_load_more_work901").getState());
        // p2 is the nextPageToken from the first playlist page, so the load-more continues from
        // it.
        assertEquals("p2", server.takeRequest().getRequestUrl().queryParameter("pageToken"));
        video = db().youtubeVideoDao().findByKindAndVideoId(901, "vid1");
        assertEquals("First song, renamed", video.title);
        assertEquals("UCx", video.channelId);
    }
}
