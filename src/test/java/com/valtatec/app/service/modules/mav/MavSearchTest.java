/*
 * Drives the MAV search screen end to end. A query submitted in the fragment's search view starts
 * the work tagged SearchFragment.REFRESH_TAG, which fetches page 1 of the WordPress search from
 * the mock server and stores the results in mav_post_search. The test checks that request and the
 * stored row, then that the list shows one item and that tapping it passes the post's extras to
 * the player.
 */
package com.valtatec.app.service.modules.mav;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPostListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mav.SearchFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * A query in the MAV search screen fills mav_post_search from the module's WordPress site and
 * lists the results; a tapped result opens the player its post names.
 */
@RunWith(RobolectricTestRunner.class)
public class MavSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreShownAndATapOpensThePostsPlayer() throws Exception {
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        WPMavRestClient.reset();
        usePublisherPremiumConfig();
        // The third argument names the player the post asks for; WEB is what leads the tap below
        // to MavPlayerWebActivity.
        server.enqueue(new MockResponse().setBody("[" + wpPost(1101, "Guitar lesson", "WEB") + "]"));

        MavPostListSearchActivity activity = Robolectric.buildActivity(MavPostListSearchActivity.class).setup().get();
        SearchFragment fragment = (SearchFragment) activity.H().findFragmentById(R.id.content_frame);
        // The options menu is shown first, so the fragment's searchView exists before the query is
        // set.
        showOptionsMenu(activity);
        // Passing true submits the query, and the submit is what starts the refresh work.
        fragment.searchView.setQuery("guitar", true);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(SearchFragment.REFRESH_TAG).getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/site/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("guitar", url.queryParameter("search"));
        // A new search always starts from page 1.
        assertEquals("1", url.queryParameter("page"));
        assertEquals("Guitar lesson", storedTitle("mav_post_search", "1101"));
        awaitMain(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(1, fragment.adapter.getItemCount());
        // The first laid-out row is tapped, and the extras of the player it opens are returned for
        // the checks.
        Bundle post = tapOpens(activity, fragment.recyclerView.getChildAt(0), MavPlayerWebActivity.class);
        assertEquals("1101", post.getString("post_id"));
        assertEquals("Guitar lesson", post.getString("title"));
        assertEquals("https://wp.test/p/1101", post.getString("b_url"));
    }
}
