package com.valtatec.app.service.modules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J13: the Post player shows the posts of the same categories and tags under the video. */
@RunWith(RobolectricTestRunner.class)
public class PostRelatedTest extends ModuleWorkerTestBase {

    @Test
    public void playerListsPostsOfTheSameCategoriesAndTags() throws Exception {
        setPref("module_api_base_url", server.url("/site/").toString());
        WPRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        post.putString("b_tags", "7");
        Intent intent = new Intent(app, PostPlayerExoActivity.class).putExtra("i_bundle", post);
        PostPlayerExoActivity player = Robolectric.buildActivity(PostPlayerExoActivity.class, intent).setup().get();
        awaitWork("related_post_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("7", url.queryParameter("tags"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle("post_related", "21"));
        app.ads.rewarded.RelatedPostsFragment list = (app.ads.rewarded.RelatedPostsFragment) player.H().C("wp_post_detail_fragment");
        awaitMain(() -> list.relatedAdapter.getItemCount() == 2);
        assertEquals(2, list.relatedAdapter.getItemCount());
    }
}
