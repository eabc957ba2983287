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

import okhttp3.mockwebserver.MockResponse;

/** J13: a failed fetch of the MIC related posts is tried again half a second later. */
@RunWith(RobolectricTestRunner.class)
public class TelraLixRelatedRetryTest extends ModuleWorkerTestBase {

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
