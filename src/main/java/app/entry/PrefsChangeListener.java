/*
 * Reacts to shared-preference changes for one of several fragment types, chosen by listenerType.
 * Each case casts target to its fragment class, ignores keys outside a short list, and for the
 * rest scrolls the list to the top, records an interstitial, reloads ads or the options menu, or
 * posts the fragment's pending action to the main looper once an interstitial closes. Cases 0 and
 * 2 act without checking fragment state; the others act only while G() holds and m is false, and
 * most also require A to be false. One instance serves a single fragment held in target.
 */
package app.entry;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.x1_2;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.background.BackgroundTask;
import app.mav.MavListFragment;
import app.mav.MavStagGridFragment;
import app.mav.MavTabsFragment;
import app.mav.RelatedPostsFragment2;
import mic.MicGridFragment;
import app.mic.MicListFragment;
import mic.MicTabsFragment;
import ads.AppPreferences;
import util.ConfigUtils;

/**
 * Holds a type code and a fragment in place of one listener class per fragment; both are fixed at
 * construction.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Values 0 to 7 pick a case; any other value, negative included, falls to default and treats
     * target as a MicTabsFragment.
     */
    public final int listenerType;
    /**
     * The cast in each case runs before the key is checked, so a target of the wrong class throws
     * ClassCastException on the first change of any key.
     */
    @NonNull
    public final Fragment target;

    public PrefsChangeListener(int listenerType, @NonNull Fragment target) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each inner switch is guarded by a contains check, so a null key is dropped before it
        // reaches a String switch, which would throw NullPointerException on null.
        switch (listenerType) {
            case 0: {
                final TabHostFragment fragment = ((TabHostFragment) target);
                final String[] prefsArray = {
                        "global_refresh"
                        , "entry_layout_type"};
                final List<String> preferences = Arrays.asList(prefsArray);
                if (preferences.contains(key)) {
                    if ("global_refresh".equals(key) || "entry_layout_type".equals(key)) {
                        // Either key reschedules the background work before the menu refresh
                        // below; this case runs without any fragment state check.
                        fragment.scheduleBackgroundWork();

                        // refresh the menu
                        fragment.c0().invalidateOptionsMenu();
                    }
                }
            }
            break;
            case 1:
                final EntryGridFragment fragment1 = ((EntryGridFragment) target);
                final String[] prefsArray1 = {
                        "pref_toolbar_clicked",
                        "scroll_entry_list_to_top",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed"};
                // The key list is only consulted after the state guard, so the cast above still
                // runs for every change.
                final List<String> preferences1 = Arrays.asList(prefsArray1);
                // Changes arriving while any of these checks fails are dropped, not queued, so
                // they have no effect once the fragment later passes them.
                if (fragment1.G() && !fragment1.A && !fragment1.m) {
                    if (preferences1.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                            case "scroll_entry_list_to_top":
                                // scroll to top
                                if (fragment1.recyclerView != null) {
                                    // Scrolling to index 0 needs only that the list exists; a null
                                    // recyclerView makes the key a no-op.
                                    fragment1.recyclerView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_opened":
                                // Only sets the flag; this key triggers no other work.
                                fragment1.interstitialShown = true;
                                break;
                            case "on_interstitial_ad_closed":

                                // from Interstitial ad
                                // check the pending action
                                if (fragment1.pendingArgs != null && !fragment1.pendingArgs.isEmpty()) {
                                    // A 0 ms delay still defers the pending action to a later turn
                                    // of the main looper, after this listener returns; nothing is
                                    // posted when pendingArgs is null or empty.
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new x1_2(fragment1, 13),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 2: {
                final RelatedPostsFragment2 fragment2 = ((RelatedPostsFragment2) target);
                final String[] prefsArray = {
                        "is_temporary_hide_ad"
                        , "refresh_native_ad"};
                final List<String> preferences = Arrays.asList(prefsArray);
                if (preferences.contains(key)) {
                    switch (key) {
                        case "refresh_native_ad":
                            // refresh native ad
                            fragment2.loadNativeAd();
                            break;
                        case "is_temporary_hide_ad":
                            // True removes the banner at once; false reloads it after
                            // getAdShowDelay, which the milliseconds-to-milliseconds conversion
                            // passes through unchanged, so that value is taken as milliseconds.
                            if (AppPreferences.isTemporaryHideAd(fragment2.e0())) {
                                fragment2.destroyBannerAd();
                            } else {
                                final long delayMillis = TimeUnit.MILLISECONDS.toMillis(ConfigUtils.getAdShowDelay());
                                final Handler handler = new Handler(Looper.getMainLooper());
                                // The method reference is bound to fragment2 now and runs on the
                                // main thread when the delay ends.
                                handler.postDelayed(fragment2::loadBannerAd, delayMillis);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            case 3:
                final MavListFragment fragment3 = ((MavListFragment) target);
                final String[] prefsArray2 = {
                        "pref_toolbar_clicked"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences4 = Arrays.asList(prefsArray2);
                // This check and the one in case 4 leave out A, unlike cases 1 and 5 to 8.
                if (fragment3.G() && !fragment3.m) {
                    if (preferences4.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                                // scroll to top
                                if (fragment3.recyclerView != null) {
                                    fragment3.recyclerView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment3.pendingBundle != null && !fragment3.pendingBundle.isEmpty()) {
                                    // Premium is flagged in preferences before the pending action
                                    // is posted; cases 1 and 5 post theirs without this write.
                                    AppPreferences.setHasPremium(fragment3.e0(), true);
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new BackgroundTask(fragment3, 15),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 4:
                final MavStagGridFragment fragment4 = ((MavStagGridFragment) target);
                final String[] prefsArray3 = {
                        "pref_toolbar_clicked"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences2 = Arrays.asList(prefsArray3);
                if (fragment4.G() && !fragment4.m) {
                    if (preferences2.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                                // scroll to top
                                if (fragment4.recyclerView != null) {
                                    fragment4.recyclerView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment4.pendingPostArgs != null && !fragment4.pendingPostArgs.isEmpty()) {
                                    // Same write-then-post sequence as case 3, keyed on
                                    // pendingPostArgs.
                                    AppPreferences.setHasPremium(fragment4.e0(), true);
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new androidx.activity.b_2(fragment4, 24),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 5:
                final MavTabsFragment fragment5 = ((MavTabsFragment) target);
                final String[] prefsArray5 = {
                        "module_mav_json_version"
                        , "has_saved_mav"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences5 = Arrays.asList(prefsArray5);
                // MavTabsFragment also reacts to two keys unrelated to ads.
                if (fragment5.G() && !fragment5.A && !fragment5.m) {
                    if (preferences5.contains(key)) {
                        switch (key) {
                            case "module_mav_json_version":
                                // A change of the stored version is handed to the fragment's
                                // refreshVersion.
                                fragment5.refreshVersion();
                                break;
                            case "has_saved_mav":
                                // A change to has_saved_mav only rebuilds the options menu.
                                fragment5.c0().invalidateOptionsMenu();
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment5.pendingMenuItem != null) {
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new x1_2(fragment5, 14),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 6:
                final MicGridFragment fragment6 = ((MicGridFragment) target);
                final String[] prefsArray4 = {
                        "pref_toolbar_clicked"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences3 = Arrays.asList(prefsArray4);
                if (fragment6.G() && !fragment6.A && !fragment6.m) {
                    if (preferences3.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                                // scroll to top
                                if (fragment6.recyclerView != null) {
                                    fragment6.recyclerView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment6.argsBundle != null && !fragment6.argsBundle.isEmpty()) {
                                    // Same write-then-post sequence as case 3, keyed on
                                    // argsBundle.
                                    AppPreferences.setHasPremium(fragment6.e0(), true);
                                    new Handler(Looper.getMainLooper()).postDelayed(new x1_2(fragment6, 16),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 7:
                final MicListFragment fragment7 = ((MicListFragment) target);
                final String[] prefsArray6 = {
                        "pref_toolbar_clicked"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences6 = Arrays.asList(prefsArray6);
                if (fragment7.G() && !fragment7.A && !fragment7.m) {
                    if (preferences6.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                                // scroll to top
                                if (fragment7.emptyErrorView != null) {
                                    // This fragment's list field is emptyErrorView; a null value
                                    // skips the scroll.
                                    fragment7.emptyErrorView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment7.pendingBundle != null && !fragment7.pendingBundle.isEmpty()) {
                                    AppPreferences.setHasPremium(fragment7.e0(), true);
                                    new Handler(Looper.getMainLooper()).postDelayed(new x1_2(fragment7, 17),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                // Reached for listenerType 8 or any value outside 0 to 7.
                final MicTabsFragment fragment8 = ((MicTabsFragment) target);
                final String[] prefsArray7 = {
                        "pref_toolbar_clicked"
                        , "on_interstitial_ad_closed"};
                final List<String> preferences7 = Arrays.asList(prefsArray7);
                if (fragment8.G() && !fragment8.A && !fragment8.m) {
                    if (preferences7.contains(key)) {
                        switch (key) {
                            case "pref_toolbar_clicked":
                                // scroll to top
                                if (fragment8.recyclerView != null) {
                                    fragment8.recyclerView.f0(0);
                                }
                                break;
                            case "on_interstitial_ad_closed":
                                // from Interstitial ad
                                // check the pending action
                                if (fragment8.argsBundle != null && !fragment8.argsBundle.isEmpty()) {
                                    // Same as cases 6 and 7: premium is flagged, then the pending
                                    // action is posted with no delay.
                                    AppPreferences.setHasPremium(fragment8.e0(), true);
                                    new Handler(Looper.getMainLooper()).postDelayed(new x1_2(fragment8, 18),
                                            TimeUnit.MILLISECONDS.toMillis(0L));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
        }
    }
}
