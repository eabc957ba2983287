/*
 * Drives each module's video player under Robolectric, with the mock web server standing in for
 * the module's WordPress or Blogger site. For each player the tests check the related-posts
 * request, the rows stored in that module's related table and the count its related list shows.
 * openWithRelated holds the shared path for WordPress: it points the base-url preference at the
 * server, queues one two-post reply, builds the player on post 20 from post(), waits for the named
 * refresh work and checks the request. Each test then fetches its own list fragment by tag. Queued
 * replies are answered in order, so each enqueue must come before the step whose request should
 * take it.
 */
package com.valtatec.app.service.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.g0_2;
import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** Each player shows the posts of the same categories and tags under the video. */
@RunWith(RobolectricTestRunner.class)
public class RelatedListsTest extends ModuleWorkerTestBase {

    @Test
    public void mavPlayerListsRelatedPosts() throws Exception {
        // Resetting the client first means no client left by another test is reused for this
        // module.
        WPMavRestClient.reset();
        // Left by the player of another post: its related row and the page its load-mores reached.
        db().getWritableDatabase().execSQL("INSERT INTO mav_post_related (postId, title, format, dateMillis, timestamp)"
                + " VALUES ('99', 'Stale', 'video', 0, 0)");
        // Page 3 stands for where a load-more of another post stopped. The load-more below must
        // then ask for page 2, which only holds if the fresh fetch set the counter back to 1.
        ads.AppPreferences.setWpMavPageNumberRelated(app, 3);
        g0_2 fm = openWithRelated(MavPlayerExoActivity.class, "wp_mav_api_base_url", "related_post_mav_refresh_work", "mav_post_related");
        // The fresh fetch stores each post's link in the url column, so post 21 carries the link
        // wpPost gave it.
        try (android.database.Cursor row = db().getWritableDatabase().rawQuery(
                "SELECT url FROM mav_post_related WHERE postId = ?", new String[] {"21"})) {
            assertEquals("https://wp.test/p/21", row.moveToFirst() ? row.getString(0) : null);
        }
        app.mav.RelatedPostsFragment list = (app.mav.RelatedPostsFragment) fm.C("mav_post_detail_fragment");
        // Two rows means posts 21 and 22 from the queued reply are shown, with the open post 20
        // kept out by the exclude parameter.
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
        // The stale row for post 99 is gone, so the refresh replaced the table rather than adding
        // to it.
        assertNull(storedTitle("mav_post_related", "99"));

        // The load-more button asks for the page after the fresh one.
        server.enqueue(new MockResponse().setBody("[" + wpPost(23, "Third clip") + "]"));
        // The click starts the load-more work, whose single request takes the one-post reply
        // queued just above.
        list.getView().findViewById(R.id.loadMoreButton).performClick();
        awaitWork("related_mav_post_load_more_work");
        // The counter was 1 after the refresh, so the next page is 2 and not 4, which the stale
        // value 3 would have given.
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("page"));
    }

    @Test
    public void micPlayerListsRelatedPosts() throws Exception {
        WPMicRestClient.reset();
        g0_2 fm = openWithRelated(MicPlayerExoActivity.class, "wp_mic_api_base_url", "related_mic_post_refresh_work", "mic_post_related");
        app.mic.RelatedPostsFragment list = (app.mic.RelatedPostsFragment) fm.C("post_mic_detail_fragment");
        awaitMain(() -> list.postAdapter.getItemCount() == 2);
        assertEquals(2, list.postAdapter.getItemCount());

        // The load-more button asks for the next page.
        server.enqueue(new MockResponse().setBody("[" + wpPost(23, "Third clip") + "]"));
        list.getView().findViewById(R.id.loadMoreButton).performClick();
        awaitWork("related_mic_post_load_more_work");
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("page"));
        // The load-more result is stored as well: post 23 lands in the same related table as the
        // first page.
        assertEquals("Third clip", storedTitle("mic_post_related", "23"));
    }

    @Test
    public void micYoutubePlayerListsRelatedPosts() throws Exception {
        WPMicRestClient.reset();
        g0_2 fm = openWithRelated(MicPlayerYoutubeWebActivity.class, "wp_mic_api_base_url", "related_mic_post_refresh_work", "mic_post_related");
        // The YouTube player reads the same work and table as the Exo player, but its related list
        // is a RelatedMicFragment under a different tag.
        app.mic.RelatedMicFragment list = (app.mic.RelatedMicFragment) fm.C("youtube_mic_iframe_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void mubPlayerListsRelatedPosts() throws Exception {
        WPMubRestClient.reset();
        g0_2 fm = openWithRelated(MubPlayerExoActivity.class, "wp_mub_api_base_url", "related_mub_post_refresh_work", "mub_post_related");
        // For MUB, the related list is an ArtistFragment found under the post-detail tag.
        app.ui.mub.ArtistFragment list = (app.ui.mub.ArtistFragment) fm.C("post_mub_detail_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void muvPlayerListsRelatedPosts() throws Exception {
        WPMuvRestClient.reset();
        g0_2 fm = openWithRelated(MuvPlayerExoActivity.class, "wp_muv_api_base_url", "related_muv_post_refresh_work", "muv_post_related");
        app.related.RelatedMuvFragment list = (app.related.RelatedMuvFragment) fm.C("post_muv_detail_fragment");
        awaitMain(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void postPlayerListsRelatedPosts() throws Exception {
        WPRestClient.reset();
        // The plain post player uses the generic module_api_base_url preference and the unprefixed
        // work and table names.
        g0_2 fm = openWithRelated(PostPlayerExoActivity.class, "module_api_base_url", "related_post_refresh_work", "post_related");
        app.ads.rewarded.RelatedPostsFragment list = (app.ads.rewarded.RelatedPostsFragment) fm.C("wp_post_detail_fragment");
        awaitMain(() -> list.relatedAdapter.getItemCount() == 2);
        assertEquals(2, list.relatedAdapter.getItemCount());
    }

    @Test
    public void bloggerLooksUpAtMostTwoLabelsOtherThanTheModuleOnes() throws Exception {
        // The blog is 123, with mav as the module's include label and hidden as its exclude label.
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "blogger_mav_api_key", "mav-key",
                "app_module_mav_json", "{\"version\":\"1\",\"module\":{\"sub_module_mav\":{\"url\":\"https://x.blogspot.com\","
                        + "\"googleBlogId\":\"123\",\"include\":\"mav\",\"exclude\":\"hidden\"}}}");
        BloggerRestClient.reset();
        server.enqueue(new MockResponse().setBody("{\"items\":[" + bloggerItem("78", "Same sport") + "]}"));

        Bundle post = new Bundle();
        post.putString("post_id", "77");
        post.putString("format", "video");
        // These are the post's labels as one comma-joined string, in the order the lookup reads
        // them.
        post.putString("b_categories", "mav,hidden,sport,goals,news");
        Robolectric.buildActivity(MavPlayerExoActivity.class,
                new Intent(app, MavPlayerExoActivity.class).putExtra("i_bundle", post)).setup();
        // The Blogger path still runs under the MAV related refresh work name.
        awaitWork("related_post_mav_refresh_work");

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/blogger/v3/blogs/123/posts", url.encodedPath());
        // mav and hidden are dropped as the module's own labels, leaving sport, goals and news.
        // Only the first two, sport and goals, go into the request.
        assertEquals("sport,goals", url.queryParameter("labels"));
        assertEquals("Same sport", storedTitle("mav_post_related", "78"));
    }

    /** A failed fetch of the MIC related posts is tried again half a second later. */
    @Test
    public void failedRelatedFetchIsTriedAgain() throws Exception {
        // The preference is set before the reset, so the client built afterwards points at the
        // server.
        setPref("wp_mic_api_base_url", server.url("/site/").toString());
        WPMicRestClient.reset();
        // The first reply fails with 500, and the second carries the two posts the retry should
        // get.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));

        MicPlayerExoActivity player = Robolectric.buildActivity(MicPlayerExoActivity.class,
                new Intent(app, MicPlayerExoActivity.class).putExtra("i_bundle", post())).setup().get();
        // The first run ends FAILED, so any rows shown later must come from the retry.
        assertEquals(WorkInfo.State.FAILED, awaitWork("related_mic_post_refresh_work").getState());

        // Advancing the main looper's clock by 500 ms runs the delayed retry. Without this step,
        // the second reply is never requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.mic.RelatedPostsFragment list = (app.mic.RelatedPostsFragment) player.H().C("post_mic_detail_fragment");
        awaitMain(() -> list.postAdapter.getItemCount() == 2);
        // Exactly two requests are made: the failed one and the single retry.
        assertEquals(2, server.getRequestCount());
        assertEquals(2, list.postAdapter.getItemCount());
    }

    /**
     * Opens the player on post 20 as a list tap does, with the module's WordPress site answering
     * two posts; checks the related request and the stored rows. Returns the player's fragments.
     */
    private g0_2 openWithRelated(Class<? extends FragmentActivity> playerClass, String basePref, String work, String table)
            throws Exception {
        // Every module reads its site from its own preference key, passed in as basePref.
        setPref(basePref, server.url("/site/").toString());
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Next clip") + "," + wpPost(22, "Other clip") + "]"));
        FragmentActivity player = Robolectric.buildActivity(playerClass,
                new Intent(app, playerClass).putExtra("i_bundle", post())).setup().get();
        // The work is awaited before the request is taken, so the request has already been
        // recorded.
        awaitWork(work);

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        // Categories 3,5 and tag 7 come straight from the b_categories and b_tags of post().
        // Excluding 20 keeps the open post out of its own related list.
        assertEquals("3,5", url.queryParameter("categories"));
        assertEquals("7", url.queryParameter("tags"));
        assertEquals("20", url.queryParameter("exclude"));
        assertEquals("Next clip", storedTitle(table, "21"));
        return player.H();
    }

    /** Post 20 of categories 3 and 5 and tag 7, as a list row hands it to the player. */
    private static Bundle post() {
        // These are the keys a list row puts in i_bundle; the b_ values are comma-joined id lists.
        Bundle post = new Bundle();
        post.putString("post_id", "20");
        post.putString("title", "Clip");
        post.putString("format", "video");
        post.putString("b_categories", "3,5");
        post.putString("b_tags", "7");
        return post;
    }
}
