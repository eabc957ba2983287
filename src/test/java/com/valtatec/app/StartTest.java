/*
 * Checks the path from the launcher into the app and some behaviour of MyMainActivity: the home
 * page with its drawer and toolbar, drawer navigation, the rooted-device and emulator check that
 * hands off to NoneActivity, and the two-press exit. setUp selects a store phone through
 * ModuleWorkerTestBase, grants notification permission, and points ip_api_json_url at a
 * MockWebServer that tearDown shuts down. launch() queues the country reply, starts StartActivity,
 * waits out its splash delay and then the executor hand-off, and builds MyMainActivity from the
 * intent StartActivity started. The device-check tests build MyMainActivity directly instead.
 */
package com.valtatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.valtatec.app.service.modules.ModuleWorkerTestBase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.NoneActivity;
import com.valtatec.app.ui.activities.feed.EntrySearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.entry.BookmarksFragment;
import app.entry.TabHostFragment;
import app.mav.MavTabsFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The start from the launcher, the drawer, the device check and the exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new server for each test, started in setUp and shut down in tearDown.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        ModuleWorkerTestBase.useStorePhone();
        // Granted before any activity starts, so the start runs as it would once notifications are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        server = new MockWebServer();
        server.start();
        // Set before launch(), so the lookup goes to this server's /json/ path, which the first
        // test checks.
        ModuleWorkerTestBase.setRemoteConfig("ip_api_json_url", server.url("/json/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Launches StartActivity as the launcher does and opens the screen it starts. */
    private MyMainActivity launch() throws Exception {
        // Queued before StartActivity is built, so the reply is ready when the lookup arrives.
        server.enqueue(new MockResponse().setBody("{\"countryCode\":\"DE\"}"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the looper clock by exactly SPLASH_DELAY_MILLIS so the delayed step becomes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_DELAY_MILLIS));
        Intent next = shadowOf(start).getNextStartedActivity();
        // The launch task hands over from an executor.
        for (int i = 0; next == null && i < 100; i++) {
            // Up to 100 rounds of 20 ms, about 2 s. If nothing starts in that time, next stays
            // null and the assert below cannot read its component.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(start).getNextStartedActivity();
        }
        assertEquals(MyMainActivity.class.getName(), next.getComponent().getClassName());
        // StartActivity must finish once it hands over.
        assertTrue(start.isFinishing());
        // The started intent is reused, so MyMainActivity gets the same extras StartActivity put
        // on it.
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The page on screen is the fragment whose root view is a direct child of content_frame.
     * Fragments with no view, or with a view elsewhere, are skipped, and null is returned if none
     * match.
     */
    private static Fragment shown(MyMainActivity main) {
        ViewGroup frame = main.findViewById(R.id.content_frame);
        for (Fragment f : main.H().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == frame) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launcherOpensHomeWithTheDrawerAndLooksUpTheCountry() throws Exception {
        MyMainActivity main = launch();
        assertTrue(shown(main) instanceof TabHostFragment);
        NavigationView nav = main.findViewById(R.id.nav_view);
        TextView bookmarks = nav.findViewById(R.id.navigation_bookmarks);
        assertEquals("Bookmarks", bookmarks.getText().toString());
        assertEquals(View.VISIBLE, bookmarks.getVisibility());
        assertNotNull(nav.findViewById(R.id.navigation_settings));

        // Waits up to 5 s for the lookup. takeRequest returns null on timeout, and the path check
        // then fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/json/", request.getPath());
    }

    /** The on-screen view of the home toolbar's item titled title, or null. */
    private static View toolbarItem(MyMainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Toolbar items are matched by content description; the first match is returned, or null
        // if none has that text.
        main.findViewById(R.id.toolbar).findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void homeToolbarShowsSearchAndLayoutAndSearchOpensFeedSearch() throws Exception {
        MyMainActivity main = launch();
        assertNotNull(toolbarItem(main, "Layout"));
        // A missing Search item would throw here.
        toolbarItem(main, "Search").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EntrySearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void drawerItemsSwapThePage() throws Exception {
        MyMainActivity main = launch();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The toolbar's navigation button opens the drawer.
        ModuleWorkerTestBase.tapNavigationButton(main.findViewById(R.id.toolbar));
        assertTrue(androidx.drawerlayout.widget.DrawerLayout.n(nav));

        nav.findViewById(R.id.navigation_bookmarks).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof BookmarksFragment);
        // The toolbar title follows the chosen page.
        assertEquals("Bookmarks", String.valueOf(((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle()));

        nav.findViewById(R.id.navigation_mav).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MavTabsFragment);
        MenuItem mav = nav.getMenu().findItem(R.id.navigation_mav);
        // The drawer keeps the MAV item checked after the swap.
        assertTrue(mav.isChecked());

        nav.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof TabHostFragment);
    }

    @Test
    public void rootedDeviceOrEmulatorIsSentToNoneActivity() throws Exception {
        // The test-keys build tag alone must send the device to NoneActivity and finish the main
        // screen.
        ShadowBuild.setTags("test-keys");
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(NoneActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is read as the first child of btnExit's parent, so that layout must keep the
        // text first.
        TextView text = (TextView) ((ViewGroup) dialog.findViewById(R.id.btnExit).getParent()).getChildAt(0);
        assertEquals("This app cannot run on a rooted device.", text.getText().toString());

        // The tags are reset to release-keys, so the second redirect comes from the fingerprint
        // alone.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("generic/sdk_gphone64_x86_64/emu64xa:14/UE1A/1:userdebug/dev-keys");
        main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void normalDeviceStays() throws Exception {
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // With no build overrides nothing is started and the activity stays.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnHomeArmsExitAndASecondBackFinishes() throws Exception {
        MyMainActivity main = launch();
        // The first back only arms the exit.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The arm lasts 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s the arm has expired, so this back arms the exit again instead of finishing;
        // the next back, inside the window, finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
