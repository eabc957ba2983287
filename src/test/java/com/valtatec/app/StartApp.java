/*
 * Runs the app's start the way a device would and reports what appears. launch() applies -D
 * properties through applySettings, starts the manifest's launcher activity, and then follows each
 * in-package activity the current one starts. It idles the main looper in 100 ms steps until
 * homeShown sees MyMainActivity with a filled content_frame, or until 20 s pass. start() then
 * prints the visible texts through printTexts, lists the drawer's visible items, and draws the
 * decor view into a PNG with screenshot. The settings must be in place before the first activity
 * starts, because they only reach the preferences and the remote config defaults.
 */
package com.valtatec.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.valtatec.app.ui.activities.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The README's start command: starts the app as Android does (MyApplication, then the manifest's
 * launcher activity, the main looper running until MyMainActivity shows its home page), prints the
 * texts on the screen and the drawer's items, and writes target/start-screen.png.
 *
 *     mvn -B -ntp test -Dtest=StartApp [-Dwp_mav_api_base_url=http://localhost:8080/ ...]
 *
 * A -D property named like a base-URL preference goes into the default preferences, one named
 * like a remote config key into the remote config defaults, before the launcher starts.
 * Its name matches none of surefire's default includes, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Only these -D names go to the preferences; any other name is used only if it is a remote
     * config key.
     */
    private static final List<String> URL_PREFERENCES = Arrays.asList("wp_mav_api_base_url",
            "wp_mic_api_base_url", "wp_mub_api_base_url", "wp_muv_api_base_url", "module_api_base_url");

    /**
     * Wall-clock limit for reaching the home page; launch() fails its assertion once it has
     * passed.
     */
    private static final long TIME_LIMIT_MILLIS = 20_000L;

    @Test
    public void start() throws Exception {
        Activity top = launch();
        View decor = top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getName());
        System.out.println("Texts:");
        printTexts(decor);
        NavigationView nav = top.findViewById(R.id.nav_view);
        // The top activity may have no nav_view, and then the drawer section is skipped.
        if (nav != null) {
            System.out.println("Drawer:");
            Menu menu = nav.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Hidden items are left out, and the checked item is marked (selected).
                if (item.isVisible()) {
                    System.out.println("  " + item.getTitle() + (item.isChecked() ? "  (selected)" : ""));
                }
            }
        }
        File png = new File("target/start-screen.png");
        screenshot(decor, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Sets what the command gives, then follows the activities the launcher's one starts. */
    private static Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Runs before the launcher activity is built, so that activity sees the values from its
        // first step.
        applySettings(app);

        // The intent comes from the package manager, so the activity started is whichever one the
        // manifest marks as launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = start(launcher);
        long end = System.currentTimeMillis() + TIME_LIMIT_MILLIS;
        // Each pass either moves to a newly started activity or lets time run. The assert fails at
        // TIME_LIMIT_MILLIS and names the current activity's class.
        while (!homeShown(current.get())) {
            assertTrue("no home page within " + TIME_LIMIT_MILLIS + " ms; at "
                    + current.get().getClass().getName(), System.currentTimeMillis() < end);
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            // Intents to other packages (the permission prompt) open nothing here.
            if (next != null && next.getComponent() != null
                    && app.getPackageName().equals(next.getComponent().getPackageName())) {
                ActivityController<? extends Activity> previous = current;
                // The new activity is brought up before the previous one is paused and stopped.
                // The previous one is destroyed only if it is finishing, as the system would do.
                current = start(next);
                if (previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                } else {
                    previous.pause().stop();
                }
            } else {
                // Lets the clock run on, as it would on a phone, and work from other threads land.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        }
        // The home page's first fetches land from other threads.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 100 ms looper time plus a 100 ms sleep give the home page about 3 s
            // of clock time and 3 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return current.get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Loads the component's class by reflection; launch() only passes intents whose component
        // is in this package.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idled after setup so work posted during the lifecycle steps runs before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static boolean homeShown(Activity activity) {
        // A finishing MyMainActivity does not count, because it will not stay on screen.
        if (!(activity instanceof MyMainActivity) || activity.isFinishing()) {
            return false;
        }
        ViewGroup frame = activity.findViewById(R.id.content_frame);
        // Home counts as shown once content_frame holds at least one child view.
        return frame != null && frame.getChildCount() > 0;
    }

    /** -D properties: base-URL preferences to the default preferences, remote config keys to its defaults. */
    private static void applySettings(android.app.Application app) {
        SharedPreferences.Editor prefs = app.getSharedPreferences(androidx.preference.e_2.a(app), 0).edit();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        // The map starts from every value the config already has, as strings, so setDefaultsAsync
        // keeps them and only the overrides change.
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : config.getAll().entrySet()) {
            defaults.put(e.getKey(), e.getValue().asString());
        }
        // Keys whose default is empty (such as app_default_feeds_json) are named in the xml only.
        java.util.Set<String> keys = new java.util.HashSet<>(defaults.keySet());
        try (android.content.res.XmlResourceParser xml = app.getResources().getXml(R.xml.remote_config_defaults)) {
            for (int event = xml.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == org.xmlpull.v1.XmlPullParser.START_TAG && "key".equals(xml.getName())) {
                    // nextText() reads the element's text, which is the key's name.
                    keys.add(xml.nextText());
                }
            }
        } catch (Exception e) {
            // A defaults file that cannot be read stops the run instead of leaving the overrides
            // half applied.
            throw new IllegalStateException(e);
        }
        // Every system property is checked, the JVM's own included, and unmatched names are
        // ignored. A name that is both a URL preference and a remote config key goes to the
        // preferences only.
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            if (URL_PREFERENCES.contains(key)) {
                prefs.putString(key, value);
                System.out.println("Preference " + key + " = " + value);
            } else if (keys.contains(key)) {
                defaults.put(key, value);
                System.out.println("Remote config " + key + " = " + value);
            }
        }
        // commit() writes at once, so the values are stored before the launcher activity starts.
        prefs.commit();
        // The returned task is not waited on here.
        config.setDefaultsAsync(defaults);
    }

    private static void printTexts(View view) {
        // isShown is false when any ancestor is hidden, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank and whitespace-only texts are skipped.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View decor, File png) throws Exception {
        // Uses the decor's laid-out size. With NATIVE graphics, a 360x640 dp screen at xhdpi's 2x
        // scale is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target folder if it is missing; the absolute path makes sure a relative file
        // has a parent.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
