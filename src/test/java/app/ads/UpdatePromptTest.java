/*
 * Checks the update prompt shown when the app starts. With remote config announcing an optional
 * update and a store installer, the main activity shows the update dialog and stays open. Without
 * a store installer, it finishes and opens NoneActivity. setUp snapshots the current remote-config
 * defaults and adds the update JSON on top; tearDown restores the snapshot so other tests see the
 * original values.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.NoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private Map<String, Object> defaults;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // RemoteConfig's instance is created before the snapshot below is taken.
        RemoteConfig.getInstance().getString("app_new_update_dialog_json");
        defaults = new HashMap<>();
        FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> defaults.put(key, value.asString()));
        // The remote config announces version 5 as an optional update.
        Map<String, Object> config = new HashMap<>(defaults);
        // version_code 5, with is_update and is_cancelable both true, describes an optional
        // update. Its title and message are the texts the first test reads back from the dialog.
        config.put("app_new_update_dialog_json", "{\"version_code\":5,\"title\":\"Version 5 is here\","
                + "\"message\":\"Faster feeds\",\"url\":\"https://example.org/app\",\"is_update\":true,\"is_cancelable\":true}");
        // The returned task is not awaited here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    @Test
    public void storeInstallShowsTheUpdateDialog() {
        // Installed from the Play Store, as a normal user's copy is.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the most recent dialog, so if another dialog were shown after the update prompt,
        // that one would be checked instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no update dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Version 5 is here", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("Faster feeds", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        // The button label is read from resources, so the check follows the current locale. The
        // preference check below passes getBoolean a default of true, so a false there can only
        // come from a stored value.
        assertEquals(activity.getString(R.string.dialog_button_update), ((Button) dialog.findViewById(R.id.btnCta)).getText().toString());
        // An optional update is offered once.
        assertFalse(activity.getSharedPreferences(androidx.preference.e_2.a(activity), 0)
                .getBoolean("is_popup_app_new_update_dialog", true));
        // Staying open is what sets this case apart from the install without a store installer,
        // where the activity finishes.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyNotFromTheStoreIsSentToTheBlockingScreen() {
        // No installer package is set here, so the install does not count as coming from the
        // store.
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Started activities are read in order until NoneActivity is found. A null from the queue
        // ends the loop and fails the assertion below.
        while (next != null && !NoneActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("NoneActivity not opened", next);
    }
}
