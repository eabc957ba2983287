/*
 * Routes shared-preference changes to one of several screens, each of which holds a
 * BannerPrefListener built with itself as target and a kind number. Each callback casts target by
 * kind and ignores keys that screen does not handle. It then either acts at once or posts work to
 * the main looper. Banner screens answer the temporary-hide flag by destroying banners and posting
 * a task, after the remote-config delay or at once. List and search fragments answer interstitial
 * and toolbar events, but only after three checks on the fragment pass.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.b_2;
import androidx.activity.l_2;
import androidx.appcompat.widget.c2_2;

import app.entry.EntryListFragment2;
import app.mic.TelraLixSearchFragment;
import app.mic.RecentMicFragment;
import app.webplayer.BasePlayerActivity;
import app.webplayer.WebPlayerActivity2;

import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.RemoteConfig;
import config.RemoteConfigStore;

/**
 * One listener class serves five screens, and kind picks which one. Kinds 0 to 3 cast target to
 * BaseBannerActivity, WebPlayerActivity2, YoutubeSearchActivity and EntryListFragment2. Kind 4
 * casts to RecentMicFragment, and any other value casts to TelraLixSearchFragment. A kind that does
 * not match target's type throws ClassCastException on the first preference change.
 */
public final class BannerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Selects the switch branch; it is fixed at construction, so a listener never changes which
     * screen type it serves.
     */
    public final int kind;
    /**
     * The screen to act on, stored as Object and cast on every callback; the listener keeps it
     * reachable for as long as it stays registered.
     */
    public final Object target;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Each branch ends in return, so exactly one screen's logic runs per change.
        switch (kind) {
            case 0: {
                BaseBannerActivity activity = (BaseBannerActivity) target;

                // Acts only when key is exactly is_temporary_hide_ad; a null key fails both tests,
                // so the branch ignores it.
                if (Arrays.asList(new String[] {"is_temporary_hide_ad"}).contains(key) && "is_temporary_hide_ad".equals(key)) {
                    // The new value is read back through AppPreferences: true takes the hide path,
                    // false the show path.
                    if (AppPreferences.isTemporaryHideAd(activity)) {
                        activity.destroyBottomBanners();
                        // Chooses the delay: when the fullscreen-feeds network in remote config is
                        // ironSource the task waits onShowBannerDelayMillis, otherwise it is
                        // posted with 0 ms, which still runs only after this callback returns.
                        // Example: with a remote delay of 1500 and network admob, the task runs on
                        // the next pass of the main looper rather than 1.5 s later.
                        boolean ironSource = "ironSource".equals(RemoteConfigStore.getInstance().getString("default_banner_ads_fullscreen_feeds"));
                        long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        // toMillis on a value already in milliseconds returns it unchanged, so the
                        // delay is exactly delayMillis or 0.
                        handler.postDelayed(new c2_2(activity, 8), ironSource ? TimeUnit.MILLISECONDS.toMillis(delayMillis) : 0L);
                    } else {
                        // Showing again first drops the fullscreen banners, then posts its task
                        // after the full remote-config delay, with no network condition as on the
                        // hide path.
                        activity.destroyFullscreenBanners();
                        long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new androidx.fragment.app.g(activity, 8), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                    }
                }

                return;
            }
            case 1: {
                // The cast is to WebPlayerActivity2 but the value is held as its
                // BasePlayerActivity supertype, which is all destroyBanners and the posted task
                // need.
                BasePlayerActivity activity = (WebPlayerActivity2) target;

                if (Arrays.asList(new String[] {"is_temporary_hide_ad"}).contains(key) && "is_temporary_hide_ad".equals(key)) {
                    if (AppPreferences.isTemporaryHideAd(activity)) {
                        // Hiding destroys banners with no posted task; only the show path
                        // schedules work after the remote-config delay.
                        activity.destroyBanners();
                    } else {
                        long delayMillis = RemoteConfig.onShowBannerDelayMillis();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new b_2(activity, 14), TimeUnit.MILLISECONDS.toMillis(delayMillis));
                    }
                }

                return;
            }
            case 2: {
                YoutubeSearchActivity activity = (YoutubeSearchActivity) target;

                // Only on_interstitial_ad_closed matters here, and only while the activity's
                // isWaitingForAd flag is set; otherwise the change is ignored.
                if (Arrays.asList(new String[] {"on_interstitial_ad_closed"}).contains(key)
                        && "on_interstitial_ad_closed".equals(key) && activity.isWaitingForAd) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // A fixed 50 ms delay on the main looper, independent of remote config.
                    handler.postDelayed(new androidx.fragment.app.g(activity, 16), TimeUnit.MILLISECONDS.toMillis(50L));
                }

                return;
            }
            case 3: {
                EntryListFragment2 fragment = (EntryListFragment2) target;
                // Keys this fragment handles; any other key passes through without effect.
                final String[] keys = new String[] {"pref_toolbar_clicked", "scroll_entry_list_to_top",
                        "on_interstitial_ad_opened", "on_interstitial_ad_closed"};

                // All three fragment checks must pass before the key is tested; a null key fails
                // contains, so the string switch below, which throws on null, never receives one.
                if (fragment.G() && !fragment.A && !fragment.m && Arrays.asList(keys).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked":
                        // Toolbar clicks and the explicit scroll request share one f0(0) call on
                        // entryList, skipped while the list is null.
                        case "scroll_entry_list_to_top":
                            if (fragment.entryList != null) {
                                fragment.entryList.f0(0);
                            }

                            break;
                        case "on_interstitial_ad_closed":
                            // A closed interstitial resumes work only when a non-empty
                            // pendingBundle is waiting; a null or empty bundle leaves nothing
                            // scheduled.
                            if (fragment.pendingBundle != null && !fragment.pendingBundle.isEmpty()) {
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new b_2(fragment, 17), TimeUnit.MILLISECONDS.toMillis(0L));
                            }

                            break;
                        case "on_interstitial_ad_opened":
                            // Only records that an interstitial opened; nothing is posted for this
                            // key.
                            fragment.interstitialShown = true;
                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            case 4: {
                RecentMicFragment fragment = (RecentMicFragment) target;
                // Same pattern as kind 3 with a smaller key set: no scroll-to-top key and no
                // opened event.
                final String[] keys = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};

                if (fragment.G() && !fragment.A && !fragment.m && Arrays.asList(keys).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked":
                            if (fragment.stagGridView != null) {
                                fragment.stagGridView.f0(0);
                            }

                            break;
                        case "on_interstitial_ad_closed":
                            if (fragment.pendingBundle != null && !fragment.pendingBundle.isEmpty()) {
                                // Before the deferred task is posted, the premium flag is written
                                // true, passing e0()'s result; this happens on every qualifying
                                // close.
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new l_2(fragment, 16), TimeUnit.MILLISECONDS.toMillis(0L));
                            }

                            break;
                        default:
                            break;
                    }
                }

                return;
            }
            default: {
                TelraLixSearchFragment fragment = (TelraLixSearchFragment) target;
                // Keys for this screen: a failed interstitial and a closed one.
                final String[] keys = new String[] {"on_interstitial_ad_failed", "on_interstitial_ad_closed"};

                if (fragment.G() && !fragment.A && !fragment.m && Arrays.asList(keys).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_closed":
                            if (fragment.pendingBundle != null && !fragment.pendingBundle.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new b_2(fragment, 25), TimeUnit.MILLISECONDS.toMillis(0L));
                            }

                            break;
                        case "on_interstitial_ad_failed":
                            // A failed interstitial only sets awaitingRefresh; nothing is posted,
                            // unlike the closed path.
                            fragment.awaitingRefresh = true;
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
     * Arguments come target first, then kind, the reverse of the field declaration order.
     */
    public BannerPrefListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
