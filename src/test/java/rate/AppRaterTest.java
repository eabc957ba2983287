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

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /** The default prefs with launches counted and a first launch days ago (remote defaults: 5 launches, 3 days). */
    private static SharedPreferences prefs(long launches, long daysAgo) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                androidx.preference.e_2.a(RuntimeEnvironment.getApplication()), 0);
        prefs.edit().putLong("app_rater_launch_count", launches)
                .putLong("app_rater_date_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
                .commit();
        return prefs;
    }

    @Test
    public void backOnHomeShowsTheRatePromptOnceItIsDue() {
        SharedPreferences prefs = prefs(4, 4);
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("rate prompt not shown", dialog != null && dialog.isShowing());
        assertEquals(activity.getString(R.string.apprater_rate_this_app), shadowOf(dialog).getTitle().toString());
        assertEquals(5, prefs.getLong("app_rater_launch_count", 0));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("is_disable_app_rater", false));
    }

    @Test
    public void promptWaitsForEnoughLaunches() {
        SharedPreferences prefs = prefs(2, 10);
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, prefs.getLong("app_rater_launch_count", 0));
        assertFalse(prefs.getBoolean("is_popup_app_rater", true));
    }
}
