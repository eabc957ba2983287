package com.valtatec.app.service.modules.muv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.muv.MuvPostListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.related.MuvSearchFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J7: a query in the MUV search screen fills muv_post_search from the module's WordPress site. */
@RunWith(RobolectricTestRunner.class)
public class MuvSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreStored() throws Exception {
        setPref("wp_muv_api_base_url", server.url("/films/").toString());
        WPMuvRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(1601, "Space film") + "]"));

        MuvPostListSearchActivity activity = Robolectric.buildActivity(MuvPostListSearchActivity.class).setup().get();
        MuvSearchFragment fragment = (MuvSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        showOptionsMenu(activity);
        fragment.searchView.setQuery("space", true);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("muv_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/films/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("space", url.queryParameter("search"));
        assertEquals("1", url.queryParameter("page"));
        assertEquals("Space film", storedTitle("muv_post_search", "1601"));
        // The list shows the stored row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
