/*
 * Drives SettingsActivity's preference list as a user would: it finds rows by their visible title,
 * taps the "New posts" switch, then checks both the stored boolean and the checkbox shown
 * afterward. The preferences are read from the file named by androidx.preference.e_2.a for this
 * activity.
 */
package com.valtatec.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchRowStoresItsKeyWhenClicked() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(android.R.id.list);
        assertNotNull("no preference list", list);
        assertNotNull(row(list, "Feed layout"));
        View newPosts = row(list, "New posts");
        assertNotNull("no 'New posts' switch", newPosts);
        // The switch starts checked. Because getBoolean below defaults to true, the check passes
        // only if the click actually wrote false.
        assertTrue(((CheckBox) newPosts.findViewById(android.R.id.checkbox)).isChecked());

        newPosts.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences(androidx.preference.e_2.a(activity), 0);
        assertFalse(prefs.getBoolean("new_module_post_notifications", true));
        // The row is looked up again by title, so this checks whatever row the list now shows for
        // it, not the view that was clicked.
        assertFalse(((CheckBox) row(list, "New posts").findViewById(android.R.id.checkbox)).isChecked());
    }

    /** The row of the list whose title reads title, or null. */
    private static View row(ViewGroup list, String title) {
        // Only direct children are searched, so rows that are not currently laid out are not
        // found. With duplicate titles, the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals compares against the CharSequence directly, so a styled title still
            // matches.
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
