package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;


import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mic.TelraLixSearchFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J7: a query in the MIC search screen fills mic_post_search from the module's WordPress site. */
@RunWith(RobolectricTestRunner.class)
public class TelraLixSearchTest extends ModuleWorkerTestBase {

    @Test
    public void searchResultsAreStored() throws Exception {
        setPref("wp_mic_api_base_url", server.url("/mic/").toString());
        WPMicRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(1201, "Derby live") + "]"));

        TelraLixListSearchActivity activity = Robolectric.buildActivity(TelraLixListSearchActivity.class).setup().get();
        TelraLixSearchFragment fragment = (TelraLixSearchFragment) activity.H().findFragmentById(R.id.content_frame);
        showOptionsMenu(activity);
        fragment.searchView.setQuery("derby", true);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mic_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mic/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("derby", url.queryParameter("search"));
        assertEquals("1", url.queryParameter("page"));
        assertEquals("Derby live", storedTitle("mic_post_search", "1201"));
        // The list shows the stored row.
        awaitMain(() -> fragment.adapter.getItemCount() > 0);
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
