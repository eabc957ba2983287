/*
 * Checks the MIC page refresh without any UI. A mic_module row for module 601 and category 5 is
 * inserted, MicPageViewModel.enqueueRefresh gets those ids, and the test waits on the work whose
 * unique name ends in the module id. It then checks that the WordPress request asked for category
 * 5, page 1, and that exactly one stored post is tied to module 601.
 */
package com.valtatec.app.service.modules.mic;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.work.WorkInfo;

import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.model2.MicModuleEntity;
import mic.MicPageViewModel;
import model.MediaRecord;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** A MIC (live sports) page fills mic_post from the module's WordPress site. */
@RunWith(RobolectricTestRunner.class)
public class TelraLixWorkerTest extends ModuleWorkerTestBase {

    @Test
    public void wordPressPageIsStoredForTheModule() throws Exception {
        setPref("wp_mic_api_base_url", server.url("/mic/").toString());
        WPMicRestClient.reset();
        // A mic_module row: id, category id (uniqueId), title, layout.
        MicModuleEntity row = new MicModuleEntity();
        // views holds 601, the same id that module_id carries in the args.
        row.views = 601;
        row.title = "5";
        row.subtitle = "Football";
        row.date = "LINEAR";
        db().moduleDao().insertAll(Collections.singletonList(row));
        server.enqueue(new MockResponse().setBody("[" + wpPost(21, "Match live") + "]"));

        Bundle args = new Bundle();
        args.putInt("module_id", 601);
        args.putString("cat_id", "5");
        // The unique work name is mic_post_refresh_work followed by the module id, here
        // mic_post_refresh_work601.
        new MicPageViewModel(app).enqueueRefresh(args);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mic_post_refresh_work601").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/mic/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("5", url.queryParameter("categories"));
        assertEquals("1", url.queryParameter("page"));
        Map<String, MediaRecord> rows = new HashMap<>();
        // getAllPosts yields untyped objects, so each one is cast. Only rows whose sortOrder
        // equals 601 are kept, keyed by post id, so other modules' rows don't count toward the
        // single expected row.
        for (Object o : db().telraLixDao().getAllPosts()) {
            MediaRecord record = (MediaRecord) o;
            if (record.sortOrder == 601) rows.put(record.postId, record);
        }
        assertEquals(1, rows.size());
        assertEquals("Match live", rows.get("21").title);
        assertEquals("https://wp.test/p/21", rows.get("21").url);
    }
}
