/*
 * Exercises three MUV user lists against the local server and the test database. Two tests seed
 * rows, point the module at a server path with useSite and open the screen that shows the list.
 * They then wait for the named refresh work and check that the request asks for exactly the seeded
 * post id. They also check that the first grid row shows the server's title rather than the seeded
 * one. The third test opens the player with a post bundle and clicks its favourite button twice,
 * checking the icon, the saved row and the has_saved_muv preference after each click.
 */
package com.valtatec.app.service.modules.muv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.google.android.material.navigation.NavigationView;
import com.valtatec.app.R;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPostListSavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.related.MuvRecentFragment;
import app.related.MuvSavedFragment;
import app.related.RelatedTabsFragment;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * For MUV: the saved list and the recently watched tab refresh their posts from
 * the module's WordPress site when they open, and the player's favourite button saves a post.
 */
@RunWith(RobolectricTestRunner.class)
public class MuvSavedRecentTest extends ModuleWorkerTestBase {

    /** The title the grid shows at this position, or null. */
    private static String shownTitle(RecyclerView list, int position) {
        // Null when the row is not laid out yet, which lets awaitMain poll this until the
        // refreshed title appears.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.muvTitle)).getText().toString();
    }

    private static int shownIcon(MuvPlayerExoActivity player) {
        // Reads the resource id the icon's drawable was created from, so assertions can compare it
        // with R.drawable constants.
        return shadowOf(player.favoriteIcon.getDrawable()).getCreatedFromResId();
    }

    /** The module's WordPress site, as its module config (applied on start) and preference give it. */
    private void useSite() {
        // The version "7" here is the value the recent-tab test later polls for in
        // module_muv_json_version, to know the config was applied.
        setRemoteConfig("app_module_muv_json", "{\"version\":\"7\",\"googleBlogId\":\"\",\"url\":\""
                + server.url("/films/") + "\"}");
        setPref("wp_muv_api_base_url", server.url("/films/").toString());
        WPMuvRestClient.reset();
    }

    @Test
    public void savedListShowsItsPostsRefreshedFromTheSite() throws Exception {
        useSite();
        // The row the player's favourite button leaves.
        dd.SavedPost saved = new dd.SavedPost();
        // The seeded title differs from the server's, so the final assertions prove the shown row
        // came from the refresh and not from the seed.
        saved.postId = "1701";
        saved.title = "Old title";
        saved.format = "video";
        db().savedMuvDao().insert(saved);
        server.enqueue(new MockResponse().setBody("[" + wpPost(1701, "Space film") + "]"));

        MuvPostListSavedActivity activity = Robolectric.buildActivity(MuvPostListSavedActivity.class).setup().get();
        MuvSavedFragment list = (MuvSavedFragment) activity.H().findFragmentById(R.id.content_frame);
        // The saved-list work runs under a fixed unique name with no module suffix.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("saved_muv_post_refresh_work").getState());

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/films/wp-json/wp/v2/posts", url.encodedPath());
        // The request filters by the seeded post id through include, so only that post is fetched.
        assertEquals("1701", url.queryParameter("include"));
        // The refresh writes to the database and the grid updates afterwards, so the test polls
        // for the new title before asserting.
        awaitMain(() -> "Space film".equals(shownTitle(list.recyclerView, 0)));
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Space film", shownTitle(list.recyclerView, 0));
    }

    @Test
    public void recentTabShowsWatchedPostsRefreshedFromTheSite() throws Exception {
        useSite();
        // The rows a played post leaves; with a saved post the module shows its recent tab.
        model.MuvPost2 recent = new model.MuvPost2();
        recent.postId = "1801";
        recent.title = "Old title";
        recent.format = "video";
        db().muvPost2Dao().insertModule(recent);
        dd.SavedPost saved = new dd.SavedPost();
        saved.postId = "1801";
        db().savedMuvDao().insert(saved);
        server.enqueue(new MockResponse().setBody("[" + wpPost(1801, "Watched film") + "]"));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // The start applies the module config (ModuleConfigSync) after the remote config fetch.
        awaitMain(() -> "7".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("module_muv_json_version", "")));
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The MUV entry is clicked only after the config version is stored, so the page is built
        // from the applied config.
        nav.findViewById(R.id.navigation_muv).performClick();
        // Idling the main looper runs the click's fragment work before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RelatedTabsFragment tabs = (RelatedTabsFragment) main.H().findFragmentById(R.id.content_frame);
        // The pager's adapter may be set after the fragment exists, so the test polls for it
        // before reading the first tab.
        awaitMain(() -> tabs.viewPager.getAdapter() != null);
        MuvRecentFragment list = (MuvRecentFragment)
                ((RelatedTabsFragment.TabPagerAdapter) tabs.viewPager.getAdapter()).tabFragments.get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("recent_muv_post_refresh_work").getState());

        // Only the include id is checked here; the path is covered by the saved-list test.
        assertEquals("1801", server.takeRequest().getRequestUrl().queryParameter("include"));
        awaitMain(() -> "Watched film".equals(shownTitle(list.recyclerView, 0)));
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Watched film", shownTitle(list.recyclerView, 0));
    }

    @Test
    public void favouriteButtonSavesAndUnsavesThePost() throws Exception {
        // useSite is not called here: the bundle alone supplies the post id, title and format the
        // saved row must carry.
        Bundle post = new Bundle();
        post.putString("post_id", "1901");
        post.putString("title", "Night film");
        post.putString("format", "video");
        Intent intent = new Intent(app, MuvPlayerExoActivity.class).putExtra("i_bundle", post);
        MuvPlayerExoActivity player = Robolectric.buildActivity(MuvPlayerExoActivity.class, intent).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The button shows the post as saved, the saved list has it and the module's menu offers it.
        player.favoriteButton.performClick();
        awaitMain(() -> shownIcon(player) == R.drawable.ic_favorite_24dp);
        assertEquals(R.drawable.ic_favorite_24dp, shownIcon(player));
        assertEquals("Night film", db().savedMuvDao().getById("1901").title);
        assertTrue(prefs.getBoolean("has_saved_muv", false));

        // The second click reverses the first: outline icon, no row for 1901, and a false
        // preference; reading it with a true default proves it was written as false, not just
        // absent.
        player.favoriteButton.performClick();
        awaitMain(() -> shownIcon(player) == R.drawable.ic_favorite_outline_24dp);
        assertEquals(R.drawable.ic_favorite_outline_24dp, shownIcon(player));
        assertNull(db().savedMuvDao().getById("1901"));
        assertFalse(prefs.getBoolean("has_saved_muv", true));
    }
}
