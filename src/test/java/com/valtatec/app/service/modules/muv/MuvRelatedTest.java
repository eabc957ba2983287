package com.valtatec.app.service.modules.muv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J13: the MUV player shows the posts of the same categories and tags under the video. */
@RunWith(RobolectricTestRunner.class)
public class MuvRelatedTest extends ModuleWorkerTestBase {

    @Test
    public void playerListsPostsOfTheSameCategoriesAndTags() throws Exception {
        setPref("wp_muv_api_base_url", server.url("/site/").toString());
        WPMuvRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        post.putString("b_tags", "7");
        Intent intent = new Intent(app, MuvPlayerExoActivity.class).putExtra("i_bundle", post);
        MuvPlayerExoActivity player = Robolectric.buildActivity(MuvPlayerExoActivity.class, intent).setup().get();
        awaitWork("related_muv_post_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("7", url.queryParameter("tags"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle("muv_post_related", "21"));
        app.related.RelatedMuvFragment list = (app.related.RelatedMuvFragment) player.H().C("post_muv_detail_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }
}
