package com.valtatec.app.service.modules.mub;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.work.WorkInfo;

import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.model2.ExtraEntity;
import app.mub.viewmodel.MubPostsViewModel;
import cd.ModuleEntry;
import cd.PostEntity;
import mubmodel.MubSearchViewModel;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/** J11: a MUB (live TV) page fills mub_post; J7: a MUB search fills mub_post_search. */
@RunWith(RobolectricTestRunner.class)
public class MubWorkersTest extends ModuleWorkerTestBase {

    @Test
    public void wordPressPageIsStoredForTheModule() throws Exception {
        setPref("wp_mub_api_base_url", server.url("/tv/").toString());
        WPMubRestClient.reset();
        // A mub_module row: id, category id (uniqueId), title, layout.
        ExtraEntity row = new ExtraEntity();
        row.duration = 701;
        row.title = "8";
        row.subtitle = "News";
        row.date = "LINEAR";
        db().mediaDao().insertAll(Collections.singletonList(row));
        server.enqueue(new MockResponse().setBody("[" + wpPost(31, "Channel one") + "]"));

        Bundle args = new Bundle();
        args.putInt("module_id", 701);
        args.putString("cat_id", "8");
        new MubPostsViewModel(app).refreshMubPosts(args);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_post_refresh_work701").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/tv/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("8", url.queryParameter("categories"));
        assertEquals("1", url.queryParameter("page"));
        Map<String, PostEntity> rows = new HashMap<>();
        for (PostEntity post : db().postDao().getAllPosts()) {
            if (post.mubModuleId == 701) rows.put(post.postId, post);
        }
        assertEquals(1, rows.size());
        assertEquals("Channel one", rows.get("31").title);
        assertEquals("https://wp.test/p/31", rows.get("31").url);
    }

    @Test
    public void searchResultsAreStored() throws Exception {
        setPref("wp_mub_api_base_url", server.url("/tv/").toString());
        WPMubRestClient.reset();
        server.enqueue(new MockResponse().setBody("[" + wpPost(1501, "Batman live") + "]"));

        // What MubPostSearchFragment runs for a submitted query.
        new MubSearchViewModel(app).startSearch("batman");
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("mub_post_search_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/tv/wp-json/wp/v2/posts", url.encodedPath());
        assertEquals("batman", url.queryParameter("search"));
        assertEquals("1", url.queryParameter("page"));
        ModuleEntry found = null;
        for (ModuleEntry entry : db().moduleEntryDao().getVideoPosts()) {
            if ("1501".equals(entry.postId)) found = entry;
        }
        assertEquals("Batman live", found.title);
    }
}
