package com.valtatec.app.service.modules.mub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J13: the MUB player shows the posts of the same categories and tags under the video. */
@RunWith(RobolectricTestRunner.class)
public class MubRelatedTest extends ModuleWorkerTestBase {

    @Test
    public void playerListsPostsOfTheSameCategoriesAndTags() throws Exception {
        setPref("wp_mub_api_base_url", server.url("/site/").toString());
        WPMubRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        post.putString("b_tags", "7");
        Intent intent = new Intent(app, MubPlayerExoActivity.class).putExtra("i_bundle", post);
        MubPlayerExoActivity player = Robolectric.buildActivity(MubPlayerExoActivity.class, intent).setup().get();
        awaitWork("related_mub_post_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("7", url.queryParameter("tags"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle("mub_post_related", "21"));
        app.ui.mub.ArtistFragment list = (app.ui.mub.ArtistFragment) player.H().C("post_mub_detail_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }
}
