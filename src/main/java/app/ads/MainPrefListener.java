/*
 * Dispatches shared-preference changes to one of nine screens chosen by kind and runs that
 * screen's reaction to ad events, theme and refresh keys, and player or scroll requests. Each
 * branch casts target and filters key against its own list. It then sets a field, calls the
 * screen, or posts a task to a main-thread Handler so it runs after the callback returns. Two
 * shapes recur: the temporary-hide flag destroys ads at once and posts the show path after
 * RemoteConfig.onShowBannerDelayMillis, and a closed interstitial with a non-empty waiting bundle
 * writes the premium flag and posts a deferred task.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.b_2;
import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.w1_2;

import app.background.BackgroundTask;
import app.entry.EntryDetailFragment;
import app.mav.MavGridFragment;
import app.mav.SavedMavFragment;
import app.ads.rewarded.RelatedPostsFragment;
import app.ads.rewarded.RelatedPostsFragment2;
import app.ads.rewarded.SettingsFragment;
import app.search.YoutubeSearchFragment;
import app.webplayer.PlayerActivity;

import com.valtatec.app.ui.activities.MyMainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

/**
 * Kinds 0 to 7 serve MyMainActivity, PlayerActivity, EntryDetailFragment, RelatedPostsFragment,
 * RelatedPostsFragment2, SettingsFragment, MavGridFragment and SavedMavFragment; any other value
 * serves YoutubeSearchFragment. A kind that does not match the target's type throws
 * ClassCastException on the first change of any key.
 */
public final class MainPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set once in the constructor; picks both the cast and the key list.
     */
    public final int kind;
    /**
     * Held as Object and cast on each callback; the listener keeps it reachable while registered.
     */
    public final Object target;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (kind) {
            case 0: {
                MyMainActivity activity = (MyMainActivity) target;

                // Keys outside this list, and a null key, never reach the string switch, which
                // would throw NullPointerException on null.
                if (Arrays.asList(new String[] {"theme_app", "menu_refresh", "on_interstitial_ad_opened",
                        "is_temporary_hide_ad"}).contains(key)) {
                    switch (key) {
                        case "menu_refresh":
                            activity.updateNavigationMenu();
                            break;
                        case "is_temporary_hide_ad":
                            // Hiding removes both top and bottom banners at once and stops; only
                            // the show path schedules a task.
                            if (AppPreferences.isTemporaryHideAd(activity)) {
                                activity.destroyTopBanners();
                                activity.destroyBottomBanners();
                                break;
                            }

                            long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                            final Handler handler = new Handler(Looper.getMainLooper());
                            // BackgroundTask with code 6 runs on the main looper after
                            // onShowBannerDelayMillis; with a remote delay of 2000 it runs about
                            // two seconds after the flag turns false.
                            handler.postDelayed(new BackgroundTask(activity, 6), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                            break;
                        case "theme_app":
                            // recreate rebuilds the activity so the new theme applies to a fresh
                            // instance.
                            activity.recreate();
                            break;
                        case "on_interstitial_ad_opened":
                            // Only records the event in a flag on the activity; nothing is
                            // scheduled.
                            activity.skipInterstitialOnRestart = true;
                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 1: {
                PlayerActivity activity = (PlayerActivity) target;

                // Six keys; every branch below returns, so nothing runs after this switch.
                if (Arrays.asList(new String[] {"on_rewarded_ad_opened", "on_rewarded_ad_closed",
                        "on_native_ad_clicked", "on_native_ad_enter_fullscreen", "on_native_ad_exit_fullscreen",
                        "is_temporary_hide_ad"}).contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_ad":
                            // Hiding destroys banners and returns; showing posts a task after the
                            // remote-config delay instead.
                            if (AppPreferences.isTemporaryHideAd(activity)) {
                                activity.destroyBanners();
                                return;
                            }

                            long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new c2_2(activity, 10), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                            return;
                        case "on_native_ad_exit_fullscreen":
                        // Leaving native fullscreen or closing a rewarded ad passes the activity's
                        // autoPlay flag to u0, while the three opening events below pass false; a
                        // null player skips both.
                        case "on_rewarded_ad_closed":
                            if (activity.player != null) {
                                activity.player.u0(activity.autoPlay);
                            }

                            return;
                        case "on_native_ad_clicked":
                        case "on_rewarded_ad_opened":
                        case "on_native_ad_enter_fullscreen":
                            if (activity.player != null) {
                                activity.player.u0(false);
                            }

                            return;
                        default:
                            return;
                    }
                }

                return;
            }
            case 2: {
                EntryDetailFragment fragment = (EntryDetailFragment) target;

                // Four keys; the refresh and font-size keys share one reload call.
                if (Arrays.asList(new String[] {"global_refresh", "entry_detail_font_size",
                        "on_interstitial_ad_opened", "on_interstitial_ad_closed"}).contains(key)) {
                    switch (key) {
                        case "global_refresh":
                        case "entry_detail_font_size":
                            fragment.reloadEntry();
                            break;
                        case "on_interstitial_ad_closed":
                            // pendingUrl takes priority: when set it is opened and the external
                            // URL is not examined, even if both are set; pendingUrl is not cleared
                            // here.
                            if (!TextUtils.isEmpty(fragment.pendingUrl)) {
                                fragment.openUrl(fragment.pendingUrl);
                                break;
                            }

                            if (!TextUtils.isEmpty(fragment.pendingExternalUrl)) {
                                // After opening, the external URL is cleared so a later close
                                // event does not open it again.
                                AppUtils.openExternalUrl(fragment.c0(), fragment.pendingExternalUrl);
                                fragment.pendingExternalUrl = null;
                            }

                            break;
                        case "on_interstitial_ad_opened":
                            // Unlike the closed event, an opened interstitial both records a flag
                            // and reloads the entry.
                            fragment.interstitialShownOnLoad = true;
                            fragment.reloadEntry();
                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 3: {
                RelatedPostsFragment fragment = (RelatedPostsFragment) target;

                // A refresh request reloads the native ad, and the hide flag either destroys
                // native ads or schedules their return.
                if (Arrays.asList(new String[] {"is_temporary_hide_ad", "refresh_native_ad"}).contains(key)) {
                    switch (key) {
                        case "refresh_native_ad":
                            fragment.loadNativeAd();
                            break;
                        case "is_temporary_hide_ad":
                            // The flag is read through AppPreferences with the result of e0() as
                            // its argument.
                            if (AppPreferences.isTemporaryHideAd(fragment.e0())) {
                                fragment.destroyNativeAds();
                            } else {
                                long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // The show path waits the same remote-config delay used by the
                                // banner screens.
                                handler.postDelayed(new w1_2(fragment, 23), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                            }

                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 4: {
                RelatedPostsFragment2 fragment = (RelatedPostsFragment2) target;

                // Same handling as kind 3, except the destroy call is destroyNativeAd and the
                // posted task differs.
                if (Arrays.asList(new String[] {"is_temporary_hide_ad", "refresh_native_ad"}).contains(key)) {
                    switch (key) {
                        case "refresh_native_ad":
                            fragment.loadNativeAd();
                            break;
                        case "is_temporary_hide_ad":
                            if (AppPreferences.isTemporaryHideAd(fragment.e0())) {
                                fragment.destroyNativeAd();
                            } else {
                                long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new b_2(fragment, 18), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                            }

                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 5: {
                SettingsFragment fragment = (SettingsFragment) target;

                // Both keys lead to one refreshPreferences call; any other key is ignored.
                if (Arrays.asList(new String[] {"global_refresh", "entry_detail_font_size"}).contains(key)) {
                    switch (key) {
                        case "global_refresh":
                        case "entry_detail_font_size":
                            fragment.refreshPreferences();
                            break;

                        default:
                            break;
                    }
                }

                return;
            }
            case 6: {
                MavGridFragment fragment = (MavGridFragment) target;
                final String[] keys = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};

                // The guard here tests G() and m; unlike kind 7, A is not tested.
                if (fragment.G() && !fragment.m && Arrays.asList(keys).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked":
                            if (fragment.recyclerView != null) {
                                // Passes 0 to f0 on recyclerView, skipped while the view is null.
                                fragment.recyclerView.f0(0);
                            }

                            break;
                        case "on_interstitial_ad_closed":
                            // Only a non-null, non-empty pendingArgs lets the close event
                            // continue; then the premium flag is written true and BackgroundTask
                            // code 14 is posted.
                            if (fragment.pendingArgs != null && !fragment.pendingArgs.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // A 0 ms delay still defers the task until this callback has
                                // returned and the main looper reaches it.
                                handler.postDelayed(new BackgroundTask(fragment, 14), TimeUnit.MILLISECONDS.toMillis(0L));
                            }

                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 7: {
                SavedMavFragment fragment = (SavedMavFragment) target;
                final String[] keys = new String[] {"on_interstitial_ad_closed"};

                // With one key, contains and equals both reduce to key being
                // on_interstitial_ad_closed, tested only after all three fragment checks pass.
                if (fragment.G() && !fragment.A && !fragment.m && Arrays.asList(keys).contains(key)
                        && "on_interstitial_ad_closed".equals(key)) {
                    if (fragment.pendingBundle != null && !fragment.pendingBundle.isEmpty()) {
                        AppPreferences.setHasPremium(fragment.e0(), true);
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new BackgroundTask(fragment, 17), TimeUnit.MILLISECONDS.toMillis(0L));
                    }
                }

                return;
            }
            default: {
                final YoutubeSearchFragment fragment = (YoutubeSearchFragment) target;
                // Three keys; the guard below tests G() and m.
                final String[] keys = new String[] {"on_interstitial_ad_opened", "on_interstitial_ad_closed", "web_view_page_down"};

                if (fragment.G() && !fragment.m && Arrays.asList(keys).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_opened":
                            // Records an opened interstitial; nothing is posted.
                            fragment.interstitialPending = true;
                            break;

                        case "on_interstitial_ad_closed":
                            // Same close handling as kinds 6 and 7, with BackgroundTask code 20.
                            if (fragment.pendingBundle != null && !fragment.pendingBundle.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new BackgroundTask(fragment, 20), TimeUnit.MILLISECONDS.toMillis(0L));
                            }

                            break;
                        case "web_view_page_down":
                            if (fragment.webView != null) {
                                // Nothing happens when webView is null; otherwise it pages down,
                                // shows loadMoreBar if present and restarts a single 5-second
                                // timer.
                                fragment.webView.pageDown(true);

                                if (fragment.loadMoreBar != null) {
                                    fragment.loadMoreBar.setVisibility(View.VISIBLE);
                                }

                                if (fragment.handler != null) {
                                    // Cancelling every pending message on the old handler before
                                    // replacing it keeps at most one timer alive; page-down events
                                    // 2 s apart leave one task, due 5 s after the second event and
                                    // 7 s after the first.
                                    fragment.handler.removeCallbacksAndMessages(null);
                                    fragment.handler = null;
                                }

                                // The no-argument Handler uses the calling thread's looper;
                                // preference callbacks arrive on the main thread, so the timer
                                // runs there.
                                fragment.handler = new Handler();
                                fragment.handler.postDelayed(new androidx.fragment.app.g(fragment, 24), 5000L);
                            }

                            break;
                        default:
                            break;
                    }
                }

                return;
            }
        }
    }

    /**
     * Target comes first and kind second, the reverse of the field order.
     */
    public MainPrefListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
