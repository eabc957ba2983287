package com.valtatec.app.service.modules.mav;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mav.RelatedPostsFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J13: the MAV player shows the posts of the same categories under the video. */
@RunWith(RobolectricTestRunner.class)
public class MavRelatedTest extends ModuleWorkerTestBase {

    @Test
    public void playerListsPostsOfTheSameCategories() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        Intent intent = new Intent(app, MavPlayerExoActivity.class).putExtra("i_bundle", post);
        MavPlayerExoActivity player = Robolectric.buildActivity(MavPlayerExoActivity.class, intent).setup().get();
        awaitWork("related_post_mav_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle("mav_post_related", "21"));
        RelatedPostsFragment list = (RelatedPostsFragment) player.H().C("mav_post_detail_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void bloggerLooksUpAtMostTwoLabelsOtherThanTheModuleOnes() throws Exception {
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "blogger_mav_api_key", "mav-key",
                "app_module_mav_json", "{\"version\":\"1\",\"module\":{\"sub_module_mav\":{\"url\":\"https://x.blogspot.com\","
                        + "\"googleBlogId\":\"123\",\"include\":\"mav\",\"exclude\":\"hidden\"}}}");
        BloggerRestClient.reset();
        server.enqueue(new MockResponse().setBody("{\"items\":[" + bloggerItem("78", "Same sport") + "]}"));

        Bundle post = new Bundle();
        post.putString("post_id", "77");
        post.putString("format", "video");
        post.putString("b_categories", "mav,hidden,sport,goals,news");
        Robolectric.buildActivity(MavPlayerExoActivity.class,
                new Intent(app, MavPlayerExoActivity.class).putExtra("i_bundle", post)).setup();
        awaitWork("related_post_mav_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/blogger/v3/blogs/123/posts", url.encodedPath());
        assertEquals("sport,goals", url.queryParameter("labels"));
        assertEquals("Same sport", storedTitle("mav_post_related", "78"));
    }
}
