/*
 * Counts app launches in the default shared preferences and checks when the rate prompt appears on
 * leaving the home screen with Back. The prefs helper seeds the launch count and the first-launch
 * time. The first test runs the app five times and then accepts the prompt. The second shows that
 * with enough days but too few launches, no prompt appears and the counter still rises by one.
 */
package rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtatec.app.R;
import com.valtatec.app.StartActivity;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /** The default prefs with launches counted and a first launch days ago (remote defaults: 5 launches, 3 days). */
    private static SharedPreferences prefs(long launches, long daysAgo) {
        // commit writes synchronously, so the seeded values are in place before any activity reads
        // them.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                androidx.preference.e_2.a(RuntimeEnvironment.getApplication()), 0);
        prefs.edit().putLong("app_rater_launch_count", launches)
                .putLong("app_rater_date_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
                .commit();
        return prefs;
    }

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void backOnHomeShowsTheRatePromptOnTheFifthRun() {
        // Four days ago is already past the 3-day threshold, so only the launch count holds the
        // prompt back.
        SharedPreferences prefs = prefs(0, 4);
        Map<String, Object> defaults = new HashMap<>();
        FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> defaults.put(key, value.asString()));
        // Points the IP lookup at the mock server, which gets one country response queued per run.
        defaults.put("ip_api_json_url", server.url("/json/").toString());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        MyMainActivity activity = null;
        // Five runs of the app, each from the launcher and left with Back on the home page.
        for (int run = 1; run <= 5; run++) {
            // Checked at the start of each run, so no prompt may appear during runs 1 to 4.
            assertNull(ShadowDialog.getLatestDialog());
            server.enqueue(new MockResponse().setBody("{\"countryCode\":\"DE\"}"));
            Robolectric.buildActivity(StartActivity.class).setup();
            activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("rate prompt not shown", dialog != null && dialog.isShowing());
        assertEquals(activity.getString(R.string.apprater_rate_this_app), shadowOf(dialog).getTitle().toString());
        // Five runs ended at count 5, so exactly one launch is counted per run.
        assertEquals(5, prefs.getLong("app_rater_launch_count", 0));

        // Accepting the prompt is expected to turn it off for good.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("is_disable_app_rater", false));
    }

    @Test
    public void promptWaitsForEnoughLaunches() {
        // Ten days ago clears the day threshold, so 2 launches plus this one, 3 in all and under
        // 5, is what keeps the prompt away.
        SharedPreferences prefs = prefs(2, 10);
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        // StartActivity is not built here, yet the count goes from 2 to 3, so building
        // MyMainActivity alone counts a launch.
        assertEquals(3, prefs.getLong("app_rater_launch_count", 0));
        // The read defaults to true, so this passes only if false was written.
        assertFalse(prefs.getBoolean("is_popup_app_rater", true));
    }
}
