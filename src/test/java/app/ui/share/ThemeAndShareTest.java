/*
 * Drives two drawer actions of MyMainActivity through selectNavigationItem. Picking the last entry
 * of the theme dialog's grid must store, under theme_app in the preferences, the value of p_2.w
 * for the entry of p_2._values() at the same position, so the grid's order and that array's order
 * must match. Sharing the app must start a chooser that wraps an ACTION_SEND text/plain intent,
 * with the app name as subject and the name plus the store page as text. findGrid searches the
 * dialog's view tree to reach the GridView.
 */
package app.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndShareTest {

    @Test
    public void pickingAThemeStoresIt() {
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        activity.selectNavigationItem(R.id.navigation_theme);
        shadowOf(Looper.getMainLooper()).idle();

        ThemeDialogFragment picker = (ThemeDialogFragment) activity.H().findFragmentByTag("theme");
        assertNotNull("theme dialog not shown", picker);
        // The test reads picker.j0_3 as the dialog whose showing state and window it checks.
        Dialog dialog = picker.j0_3;
        assertTrue(dialog.isShowing());
        GridView grid = findGrid(dialog.getWindow().getDecorView());
        assertNotNull(grid);
        // The last position is chosen: with N items it is N - 1, and the same index picks the
        // expected entry from p_2._values().
        int position = grid.getCount() - 1;
        // The item view is built from the adapter rather than taken from the grid's children, and
        // the position is passed as the id too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();

        String stored = activity.getSharedPreferences(androidx.preference.e_2.a(activity), 0).getString("theme_app", null);
        // A grid whose order differs from p_2._values() would store a different value for the same
        // index and fail here.
        assertEquals(androidx.activity.p_2.w(androidx.activity.p_2._values()[position]), stored);
    }

    @Test
    public void shareAppBuildsTheShareIntent() {
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Earlier starts are cleared so the chooser is the next one recorded.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        activity.selectNavigationItem(R.id.navigation_share_app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String appName = activity.getString(R.string.app_name);
        assertEquals(appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // No link domain is configured, so the store page itself is shared.
        assertEquals(appName + "\nhttps://play.google.com/store/apps/details?id=com.valtatec.app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Depth-first search: returns the view itself if it is a GridView, else the first match among
     * its children in order, or null if the tree has none.
     */
    private static GridView findGrid(android.view.View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
