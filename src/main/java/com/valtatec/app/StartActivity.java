/*
 * Splash activity: onCreate runs a BackgroundTask off the main thread, sets the rater flag, then
 * either schedules the launch on the main Handler or runs LaunchTask at once. Both paths end in
 * openMainActivity, which starts MyMainActivity and finishes the splash; onDestroy removes a
 * launch that is still pending.
 */
package com.valtatec.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.l_2;
import androidx.appcompat.app.AppCompatActivity;

import com.valtatec.app.ui.activities.MyMainActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.background.BackgroundTask;

/**
 * The launcher's splash screen. It starts the country lookup (ip_api_json_url), then opens
 * MyMainActivity and finishes. Only the very first start waits SPLASH_DELAY_MILLIS; l_2 kind 9
 * clears is_splash_delay_first_run and runs the LaunchTask after that wait. A restart with
 * is_go_home goes straight on.
 */
public class StartActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public static final long SPLASH_DELAY_MILLIS = 2000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable delayedLaunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_center);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A one-shot single-thread executor: shutdown() lets the queued task finish, accepts no
        // further work and lets the thread end.
        executor.execute(new BackgroundTask(getApplicationContext(), 5));
        executor.shutdown();

        SharedPreferences prefs = getSharedPreferences(androidx.preference.e_2.a(this), MODE_PRIVATE);
        // Each run of the app may count once towards the rate prompt, on its first exit from home.
        prefs.edit().putBoolean("is_popup_app_rater", true).apply();
        boolean goHome = getIntent().getBooleanExtra("is_go_home", false);
        // The key defaults to true, so a first run with no stored value waits 2000 ms; is_go_home
        // skips the wait even then.
        if (!goHome && prefs.getBoolean("is_splash_delay_first_run", true)) {
            delayedLaunch = new l_2(this, 9);
            handler.postDelayed(delayedLaunch, SPLASH_DELAY_MILLIS);
        } else {
            // Called on the main thread, so runOnUiThread runs openMainActivity right away and the
            // splash finishes within onCreate.
            new LaunchTask(this).run();
        }
    }

    @Override
    protected void onDestroy() {
        if (delayedLaunch != null) {
            // Removing the pending runnable stops it from opening the main screen after the splash
            // is gone.
            handler.removeCallbacks(delayedLaunch);
        }
        super.onDestroy();
    }

    /** Opens the main screen and closes the splash. */
    public void openMainActivity() {
        // Skips a second start when the splash is already finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MyMainActivity.class));
        finish();
    }

    /** Opens the main screen from any thread while the splash is still there. */
    public static final class LaunchTask implements Runnable {
        /**
         * Weak, so a queued task does not keep a closed splash alive; a cleared reference makes
         * run() do nothing.
         */
        public final WeakReference<StartActivity> activityRef;

        public LaunchTask(StartActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            StartActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::openMainActivity);
            }
        }
    }
}
