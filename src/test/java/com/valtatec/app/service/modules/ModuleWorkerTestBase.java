/*
 * Shared setup and helpers for the Robolectric tests of workers, config sync and screens. Before
 * each test it starts a fresh MockWebServer, resets remote config to the bundled defaults and
 * stores version "1" for each module's JSON; after each test it stops the server. Tests then point
 * the app at the server through setPref or setRemoteConfig, act through the app's views or view
 * models, and wait with awaitWork, awaitMain or awaitText. All the waits step the main looper
 * between 20 ms sleeps until a condition holds or a time limit passes. The remaining helpers build
 * response bodies, search the view tree and tap views.
 */
package com.valtatec.app.service.modules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * What the module worker tests share: a local server that the app's settings point at, the app's
 * database, and a wait for the work that a view model enqueued.
 */
public abstract class ModuleWorkerTestBase {
    /**
     * Started anew before each test, so subclasses must take its URLs inside the test, not in
     * static fields.
     */
    protected MockWebServer server;
    protected MyApplication app;

    @Before
    public void startServer() throws Exception {
        // The cast holds only while the test application is MyApplication.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        // Remote config lives as long as the process: start each test from the app's own defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // The bundled module configs count as applied, so the config sync keeps the sites and rows a test sets.
        for (String module : new String[] {"mav", "mic", "mub", "muv"}) {
            setPref("module_" + module + "_json_version", "1");
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected AppDatabase db() {
        // Reads the data provider's database field and casts it to the Room database the DAOs come
        // from.
        return (AppDatabase) app.getDataProvider().database;
    }

    /** The app's remote config defaults, with these keys changed. */
    public static void setRemoteConfig(String... keyValues) {
        // Copies every current value as a string, then overlays the pairs. For ("a", "1", "b",
        // "2"), a becomes "1" and b becomes "2". An odd count of arguments throws at keyValues[i +
        // 1].
        Map<String, Object> defaults = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : FirebaseRemoteConfig.getInstance().getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString());
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            defaults.put(keyValues[i], keyValues[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    /** The title stored for a post in a module table (such as mav_post_search), or null. */
    protected String storedTitle(String table, String postId) {
        // The table name is put into the SQL text, while postId is a bound argument; only the
        // first matching row is read.
        try (android.database.Cursor c = db().getWritableDatabase().rawQuery(
                "SELECT title FROM `" + table + "` WHERE postId = ?", new String[] {postId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Shows the activity's options menu as its action bar would, so the menu providers run. */
    protected void showOptionsMenu(android.app.Activity activity) {
        // The PopupMenu is used only to obtain an empty Menu for the activity to fill.
        android.view.Menu menu = new android.widget.PopupMenu(activity, null).getMenu();
        // Create comes before prepare, in the order the framework uses for the options panel.
        activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu);
    }

    protected void setPref(String key, String value) {
        // commit writes synchronously, so the value is in place before the code under test reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    /** Runs the main looper until the work with this tag has finished; returns its last state. */
    protected WorkInfo awaitWork(String tag) {
        LiveData<List<WorkInfo>> infos = WorkManager.getInstance(app).getWorkInfosByTagLiveData(tag);
        WorkInfo[] last = new WorkInfo[1];
        // When several works share the tag, the last entry in the list is the one tracked.
        Observer<List<WorkInfo>> observer = list -> {
            if (list != null && !list.isEmpty()) {
                last[0] = list.get(list.size() - 1);
            }
        };
        // observeForever needs no lifecycle owner; the finally block removes the observer so it
        // does not outlive the call.
        infos.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        try {
            // Up to 10 s, idling the main looper so LiveData can deliver new WorkInfo states.
            while (System.currentTimeMillis() < end && (last[0] == null || !last[0].getState().isFinished())) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again, and the assertion below then reports the unfinished
            // work.
            Thread.currentThread().interrupt();
        } finally {
            infos.removeObserver(observer);
        }
        assertTrue("work " + tag + " did not finish", last[0] != null && last[0].getState().isFinished());
        return last[0];
    }

    /** Taps the toolbar's navigation button (drawer toggle or up). */
    public static void tapNavigationButton(android.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is recognised by its drawable being the same object as the
            // toolbar's navigation icon.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Runs the main looper until done holds (a list has paged in its rows), at most 5 s; returns done. */
    protected static boolean awaitMain(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Evaluated once more, so the result reflects the state after the last idle, even when
        // time ran out.
        return done.getAsBoolean();
    }

    /** A phone from the store (release build, real hardware, installed by Play), so the screens pass the device check. */
    public static void useStorePhone() {
        // The tags, fingerprint and hardware set here, with the installer below, are the values
        // the screens' device check reads.
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A.240105.004/11206848:user/release-keys");
        ShadowBuild.setHardware("oriole");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
    }

    /** The shown TextView in view's tree whose text is text, or null. */
    public static TextView findText(View view, String text) {
        // Depth-first, in child order; isShown requires the view and all its ancestors to be
        // visible.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown()) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition means a leaf view ends the loop without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Idles the main looper until text shows in view, for up to 5 s; the TextView or null. */
    public static TextView awaitText(View view, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        // The one-element array lets the lambda hand back the view it found along with the
        // boolean.
        awaitMain(() -> (found[0] = findText(view, text)) != null);
        return found[0];
    }

    /** Starts the app, opens a module from the drawer and returns its tabs once they are built. */
    protected com.google.android.material.tabs.TabLayout openModuleTabs(int navItem) throws InterruptedException {
        com.valtatec.app.ui.activities.MyMainActivity main = org.robolectric.Robolectric.buildActivity(
                com.valtatec.app.ui.activities.MyMainActivity.class).setup().get();
        main.findViewById(R.id.nav_view).findViewById(navItem).performClick();
        // Idling once lets the drawer click's fragment transaction run before the fragment's view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.tabs.TabLayout tabs =
                main.H().findFragmentById(R.id.content_frame).getView().findViewById(R.id.tabs);
        // The wait result is not checked, so the tabs may be returned still empty after 5 s.
        awaitMain(() -> tabs.getTabCount() > 0);
        return tabs;
    }

    /** One WordPress post as wp-json/wp/v2/posts gives it. */
    protected static String wpPost(int id, String title) {
        return "{\"id\":" + id + ",\"date\":\"2024-05-01T10:00:00\",\"link\":\"https://wp.test/p/" + id + "\","
                + "\"title\":{\"rendered\":\"" + title + "\"},\"content\":{\"rendered\":\"<p>" + title + "</p>\"},"
                + "\"format\":\"video\",\"categories\":[3],\"tags\":[]}";
    }

    /** A WordPress post whose embedded stream data names the module player (WEB, YT, EXO ...). */
    protected static String wpPost(int id, String title, String player) {
        // The script is inserted after the closing paragraph tag inside rendered content, which is
        // itself a JSON string, so its quotes are escaped as \" in the body. The player name, such
        // as "EXO", goes into the single server entry.
        return wpPost(id, title).replace("</p>", "</p><script id=\\\"__STR34M_X_D4T4__\\\">{\\\"module\\\":\\\"MAV\\\","
                + "\\\"servers\\\":[{\\\"player\\\":\\\"" + player + "\\\",\\\"url\\\":\\\"http://localhost:9/v.m3u8\\\"}]}</script>");
    }

    /** The publisher's premium config: premium on, but no module is premium as a whole. */
    protected void usePublisherPremiumConfig() {
        // isGlobalPremium false means no module is premium as a whole.
        setRemoteConfig("app_premium_dialog_json", "{\"isEnable\":true,\"isGlobalPremium\":false}");
    }

    /** Taps a list row, asserts which player it started and returns the post the player got. */
    protected android.os.Bundle tapOpens(android.app.Activity activity, android.view.View row, Class<?> player) {
        // Clearing first means the started activity read below is the one this tap caused.
        shadowOf(activity).clearNextStartedActivities();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("no player opened", next != null);
        org.junit.Assert.assertEquals(player.getName(), next.getComponent().getClassName());
        // The post handed to the player travels as the "i_bundle" extra.
        return next.getBundleExtra("i_bundle");
    }

    /** One Blogger post item as blogs/{id}/posts gives it. */
    protected static String bloggerItem(String id, String title) {
        // Each item has the label "sport" and a fixed publish time with a zone offset; the URL
        // ends in the id.
        return "{\"id\":\"" + id + "\",\"published\":\"2024-05-01T10:00:00-07:00\",\"url\":\"https://b.test/p/" + id
                + "\",\"title\":\"" + title + "\",\"content\":\"<p>" + title + "</p>\",\"labels\":[\"sport\"]}";
    }
}
