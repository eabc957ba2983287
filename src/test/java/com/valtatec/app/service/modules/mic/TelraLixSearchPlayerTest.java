/*
 * Drives a MIC search against the local server through Blogger, then taps the first result. The
 * remote config points the Blogger client at /blogger/v3/ and names blog 123, and the single
 * queued search answer carries a post with embedded stream JSON that names a WEB player. The test
 * submits a query, waits for the search worker, taps the first result, and checks the started
 * activity and its bundle.
 */
package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mic.TelraLixSearchFragment;
import okhttp3.mockwebserver.MockResponse;

/** A MIC search result that the worker stored opens, when tapped, the player its post names. */
@RunWith(RobolectricTestRunner.class)
public class TelraLixSearchPlayerTest extends ModuleWorkerTestBase {

    @Test
    public void tappedResultOpensItsModulePlayer() throws Exception {
        // The module searches its Blogger blog, which the local server stands for.
        setRemoteConfig("api_blogger_base_url", server.url("/blogger/v3/").toString(),
                "app_module_mic_json", "{\"version\":\"1\",\"url\":\"https://x.blogspot.com\",\"googleBlogId\":\"123\"}",
                // The publisher's premium config: premium on, but no module is premium as a whole.
                "app_premium_dialog_json", "{\"isEnable\":true,\"isGlobalPremium\":false}");
        // The Blogger client is reset after its base URL changes.
        BloggerRestClient.reset();
        // The post's stream data names the web player.
        String post = bloggerItem("1301", "Derby web").replace("</p>", "</p><script id=\\\"__STR34M_X_D4T4__\\\">"
                + "{\\\"module\\\":\\\"MIC\\\",\\\"servers\\\":[{\\\"player\\\":\\\"WEB\\\",\\\"url\\\":\\\"" + server.url("/live") + "\\\"}]}</script>");
        server.enqueue(new MockResponse().setBody("{\"items\":[" + post + "]}"));

        TelraLixListSearchActivity activity = Robolectric.buildActivity(TelraLixListSearchActivity.class).setup().get();
        TelraLixSearchFragment fragment = (TelraLixSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        // showOptionsMenu runs before searchView is used. setQuery with true then submits the
        // query as if search were pressed.
        showOptionsMenu(activity);
        fragment.searchView.setQuery("derby", true);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mic_post_search_refresh_work").getState());
        // Idling lets the stored result reach the RecyclerView before its first child is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getRecyclerView().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them. The next one must be
        // the web player, and its i_bundle must carry post id 1301 and the post's link as b_url.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MicPlayerWebActivity.class.getName(), next.getComponent().getClassName());
        Bundle opened = next.getBundleExtra("i_bundle");
        assertEquals("1301", opened.getString("post_id"));
        assertEquals("https://b.test/p/1301", opened.getString("b_url"));
    }
}
