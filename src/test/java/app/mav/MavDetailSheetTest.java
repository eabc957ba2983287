/*
 * Drives one MAV post through a real MyMainActivity. A PostRecordA row stored for module 601 is
 * listed by MavGridFragment, a long-press on its row opens RelatedPostHostFragment, and two taps
 * on its favoriteButton first save the post and then remove it. The mock server, the database, the
 * preferences and awaitMain come from ModuleWorkerTestBase. Saving must both write the savedMavDao
 * row and set has_saved_mav, and unsaving must clear both, so every check after a tap goes through
 * awaitMain instead of reading at once.
 */
package app.mav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import app.model.PostRecordA;
import okhttp3.mockwebserver.MockResponse;

/** A long-press on a MAV grid row opens the post's sheet, whose heart saves and unsaves it. */
@RunWith(RobolectricTestRunner.class)
public class MavDetailSheetTest extends ModuleWorkerTestBase {

    @Test
    public void longPressedPostIsSavedAndUnsavedFromItsSheet() throws Exception {
        // Paging past the stored row asks the site for more: it has none.
        setPref("wp_mav_api_base_url", server.url("/site/").toString());
        // The empty JSON array is the only reply queued for the grid's paging call, so the list
        // holds just the stored row.
        server.enqueue(new MockResponse().setBody("[]"));
        PostRecordA post = new PostRecordA();
        post.postId = "88";
        // 601 is the same number the grid receives as module_id below.
        post.mavModuleId = 601;
        post.title = "Harbour festival";
        post.format = "video";
        post.streamData = "{\"module\":\"MAV\"}";
        db().postRecordADao().insertAll(Collections.singletonList(post));

        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        MavGridFragment grid = new MavGridFragment();
        Bundle args = new Bundle();
        args.putInt("module_id", 601);
        args.putString("cat_id", "5");
        grid.i0(args);
        new a_2(main.H()).d(R.id.content_frame, grid, "mav_grid").commitNow();
        // The row has to be bound before it can be long-pressed.
        assertTrue(awaitMain(() -> grid.recyclerView.getChildCount() > 0));

        // The row builds no menu items: it shows the sheet instead, so the long-press reports false.
        grid.recyclerView.getChildAt(0).performLongClick();
        // Runs the posted work so the sheet's fragment is attached before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        RelatedPostHostFragment sheet = null;
        // Scans the fragments listed by grid.u() and keeps the last RelatedPostHostFragment found,
        // or null if there is none.
        for (Fragment fragment : grid.u().getFragments()) {
            if (fragment instanceof RelatedPostHostFragment) {
                sheet = (RelatedPostHostFragment) fragment;
            }
        }
        assertNotNull("detail sheet not shown", sheet);
        TextView title = sheet.getView().findViewById(R.id.videoPostTitle);
        assertEquals("Harbour festival", title.getText().toString());

        SharedPreferences prefs = main.getSharedPreferences(androidx.preference.e_2.a(main), 0);
        sheet.favoriteButton.performClick();
        // The first tap saves the post: the flag turns true and the saved row keeps the post's
        // title.
        assertTrue(awaitMain(() -> prefs.getBoolean("has_saved_mav", false)));
        assertEquals("Harbour festival", db().savedMavDao().getSavedPost("88").title);

        sheet.favoriteButton.performClick();
        // The second tap on the same button unsaves the post and the row must disappear.
        assertTrue(awaitMain(() -> db().savedMavDao().getSavedPost("88") == null));
        // The read defaults to true, so a missing key fails this check as well; the flag has to be
        // stored as false, not just removed.
        assertTrue(awaitMain(() -> !prefs.getBoolean("has_saved_mav", true)));
        // The activity must survive both taps.
        assertFalse(main.isFinishing());
    }
}
