/*
 * Builds PostDetailActivity from a post Bundle passed as the i_bundle extra. The first test checks
 * that the HTML handed to the detail WebView contains the post's title and content. The second
 * checks that, with is_go_home set, Back after a recreate starts StartActivity carrying the same
 * flag.
 */
package com.valtatec.app.ui.activities.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.valtatec.app.R;
import com.valtatec.app.StartActivity;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest extends ModuleWorkerTestBase {

    @Test
    public void showsThePostTitleAndContent() {
        Bundle post = new Bundle();
        // post_id travels as a String here, unlike the int entry_id the feed reader takes.
        post.putString("post_id", "31");
        post.putString("title", "Market report");
        post.putString("content", "<p>Prices rose in May.</p>");
        post.putString("format", "standard");
        post.putString("b_url", server.url("/p/31").toString());
        post.putString("thumb", server.url("/thumb.jpg").toString());
        Intent intent = new Intent(app, PostDetailActivity.class)
                .putExtra("i_bundle", post);

        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = activity.findViewById(R.id.detailWebView);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
        // The title is expected wrapped in an h2 in the page the activity builds, and the content
        // is expected unchanged.
        assertTrue(loaded.data.contains("<h2>Market report</h2>"));
        assertTrue(loaded.data.contains("<p>Prices rose in May.</p>"));
    }

    @Test
    public void backAfterRecreateStillGoesHome() {
        Bundle post = new Bundle();
        post.putString("post_id", "31");
        post.putString("title", "Market report");
        Intent intent = new Intent(app, PostDetailActivity.class)
                .putExtra("i_bundle", post)
                .putExtra("is_go_home", true);
        ActivityController<PostDetailActivity> controller =
                Robolectric.buildActivity(PostDetailActivity.class, intent).setup();

        // The rebuilt instance has to read is_go_home again for Back to still go home.
        controller.recreate();
        PostDetailActivity activity = controller.get();
        // Clears what the first setup and the recreate started, so getNextStartedActivity below
        // sees only what Back started.
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("back started nothing", next);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The flag must be passed on to StartActivity, not only used to choose it.
        assertTrue(next.getBooleanExtra("is_go_home", false));
    }
}
