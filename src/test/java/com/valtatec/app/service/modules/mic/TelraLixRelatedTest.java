package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.WorkInfo;

import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J13: the MIC player shows the posts of the same categories and tags under the video. */
@RunWith(RobolectricTestRunner.class)
public class TelraLixRelatedTest extends ModuleWorkerTestBase {

    @Test
    public void playerListsPostsOfTheSameCategoriesAndTags() throws Exception {
        setPref("wp_mic_api_base_url", server.url("/site/").toString());
        WPMicRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        post.putString("b_tags", "7");
        Intent intent = new Intent(app, MicPlayerExoActivity.class).putExtra("i_bundle", post);
        MicPlayerExoActivity player = Robolectric.buildActivity(MicPlayerExoActivity.class, intent).setup().get();
        awaitWork("related_mic_post_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("7", url.queryParameter("tags"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle("mic_post_related", "21"));
        app.mic.RelatedPostsFragment list = (app.mic.RelatedPostsFragment) player.H().C("post_mic_detail_fragment");
        awaitMain(() -> list.postAdapter.getItemCount() == 2);
        assertEquals(2, list.postAdapter.getItemCount());
    }

    /** A failed fetch of the related posts is tried again half a second later. */
    @Test
    public void failedRelatedFetchIsTriedAgain() throws Exception {
        setPref("wp_mic_api_base_url", server.url("/site/").toString());
        WPMicRestClient.reset();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        Intent intent = new Intent(app, MicPlayerExoActivity.class).putExtra("i_bundle", post);
        MicPlayerExoActivity player = Robolectric.buildActivity(MicPlayerExoActivity.class, intent).setup().get();
        assertEquals(WorkInfo.State.FAILED, awaitWork("related_mic_post_refresh_work").getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.mic.RelatedPostsFragment list = (app.mic.RelatedPostsFragment) player.H().C("post_mic_detail_fragment");
        awaitMain(() -> list.postAdapter.getItemCount() == 2);
        assertEquals(2, server.getRequestCount());
        assertEquals(2, list.postAdapter.getItemCount());
    }
}
