/*
 * Treats shared-preference writes as event signals and routes each changed key to one screen
 * chosen by kind: 0 a ModuleWebViewActivity, 1 an EntryListFragment, 2 a RelatedPostsFragment, 3 a
 * SavedMubFragment, 4 a MubPostSearchFragment, any other value a MuvSearchFragment. The target is
 * kept as Object and cast inside its case, so a kind that does not match the target's class throws
 * ClassCastException on the first change. Each case ignores keys outside its own list, and several
 * handlers defer follow-up work by posting a runnable to a main-looper Handler.
 */
package app.webplayer;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.c2_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.AdSettings;
import ads.AppPreferences;
import ads.AppUtils;
import app.background.BackgroundTask;
import app.entry.EntryListFragment;
import app.mav.RelatedPostsFragment;
import app.related.MuvSearchFragment;
import app.ui.mub.MubPostSearchFragment;
import app.ui.mub.SavedMubFragment;
import config.RemoteConfig;

public final class PrefChangeListener2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Selects the case in onSharedPreferenceChanged and so the class target is cast to; values
     * other than 0 to 4, negatives included, take the default branch.
     */
    public final int kind;

    /**
     * The screen the events act on; its runtime class must match kind.
     */
    public final Object target;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Throws ClassCastException if target is not a ModuleWebViewActivity.
                ModuleWebViewActivity moduleWebViewActivity = (ModuleWebViewActivity) target;
                String url = ModuleWebViewActivity.currentUrl;

                final List<String> events = Arrays.asList(
                        "is_temporary_hide_ad",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed",
                        "on_interstitial_ad_failed"
                );

                // The list check runs before the string switch, which throws NullPointerException
                // on a null key; a null key, as SharedPreferences passes when all entries are
                // cleared, is simply not in the list and is dropped.
                if (events.contains(key)) {

                    switch (key) {
                        case "is_temporary_hide_ad": {
                            // When ads are hidden, a fullscreen native ad from the webview
                            // fullscreen module is scheduled and the top and bottom banners are
                            // removed; when they are shown again, the fullscreen banners go and
                            // the runnable built with code 15 is posted after the configured
                            // banner delay.
                            if (AppPreferences.isTemporaryHideAd(moduleWebViewActivity)) {
                                String bannerFullscreen = RemoteConfig.getInstance().getString("default_banner_ads_fullscreen_module_webview");

                                moduleWebViewActivity.loadNativeDelayed(bannerFullscreen, BasePlayerActivity.isIronSource(bannerFullscreen));
                                moduleWebViewActivity.destroyTopBanners();
                                moduleWebViewActivity.destroyBottomBanners();
                            } else {
                                moduleWebViewActivity.destroyFullscreenBanners();
                                long delay = AdSettings.onShowBannerDelayMillis();

                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.fragment.app.g(moduleWebViewActivity, 15),
                                        TimeUnit.MILLISECONDS.toMillis(delay)
                                );
                            }
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            // While a back navigation is pending, the closed event only posts the
                            // runnable built with code 12 after 50 ms and skips every reload step
                            // below.
                            if (moduleWebViewActivity.backNavigationRequested) {
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new c2_2(moduleWebViewActivity, 12),
                                        TimeUnit.MILLISECONDS.toMillis(50L)
                                );
                                break;
                            }

                            ModuleWebViewActivity activity = moduleWebViewActivity;

                            // The next interstitial is scheduled before any navigation, so it
                            // happens whichever URL branch follows.
                            activity.scheduleAutoLoad(activity.getInterstitialAdKey());

                            // Order of precedence: a pending URL first, then the override URL, and
                            // only when both are null or empty a page reload.
                            if (!TextUtils.isEmpty(activity.pendingUrl)) {
                                String pendingUrlCopy = activity.pendingUrl;

                                // A pending URL triggers another interstitial before it is opened.
                                boolean shown = activity.showInterstitial(activity, activity.getInterstitialAdKey());

                                if (shown) {
                                    // Writes back the value read before the call, so the URL stays
                                    // pending and the next closed event takes this branch again.
                                    activity.pendingUrl = pendingUrlCopy;
                                } else {
                                    // If no ad was shown the URL opens now and is cleared, so the
                                    // next closed event falls through to overrideUrl or a reload.
                                    AppUtils.openUrl(activity, pendingUrlCopy);
                                    activity.pendingUrl = null;
                                }
                            } else if (!TextUtils.isEmpty(activity.overrideUrl)) {
                                // The override URL is opened once and then cleared.
                                AppUtils.openUrl(activity, activity.overrideUrl);
                                activity.overrideUrl = null;
                            } else {
                                activity.reloadPage(true);
                            }
                            break;
                        }
                        case "on_interstitial_ad_failed": {
                            // A failed ad only schedules the next load; no pending URL is opened
                            // here.
                            moduleWebViewActivity.scheduleAutoLoad(moduleWebViewActivity.getInterstitialAdKey());
                            break;
                        }
                        case "on_interstitial_ad_opened": {
                            WebView webView = moduleWebViewActivity.webView;
                            if (webView != null) {
                                // During back navigation the page is replaced with about:blank;
                                // otherwise loading just stops. Nothing happens when webView is
                                // null.
                                if (moduleWebViewActivity.backNavigationRequested) {
                                    webView.loadUrl("about:blank");
                                    break;
                                } else {
                                    webView.stopLoading();
                                }
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                return;
            }
            case 1: {
                EntryListFragment entryListFragment = (EntryListFragment) target;
                int noId = EntryListFragment.NO_ID;

                final String[] actions = {
                        "pref_toolbar_clicked",
                        "scroll_entry_list_to_top",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed"
                };

                // Every key is dropped unless G() returns true and both A and m are false; the
                // same three-part check guards kinds 3, 4 and the default branch.
                if (entryListFragment.G() && !entryListFragment.A && !entryListFragment.m) {
                    if (Arrays.asList(actions).contains(key)) {
                        switch (key) {
                            // Both keys share one branch; with a null recycler nothing happens.
                            case "pref_toolbar_clicked":
                            case "scroll_entry_list_to_top": {
                                RecyclerView recyclerView = entryListFragment.entryRecycler;
                                if (recyclerView != null) {
                                    recyclerView.f0(0);
                                    break;
                                }
                                break;
                            }
                            case "on_interstitial_ad_closed": {
                                BaseBundle pendingEntryBundle = entryListFragment.pendingEntryBundle;
                                // The task built with code 10 is posted only for a non-null,
                                // non-empty bundle.
                                if (pendingEntryBundle != null && !pendingEntryBundle.isEmpty()) {
                                    // A 0 ms delay still queues the task on the main looper, so it
                                    // runs after this callback returns rather than inside it.
                                    new Handler(Looper.getMainLooper()).postDelayed(
                                            new BackgroundTask(entryListFragment, 10),
                                            TimeUnit.MILLISECONDS.toMillis(0L)
                                    );
                                    break;
                                }
                                break;
                            }
                            case "on_interstitial_ad_opened": {
                                // Only set here, never reset in this listener.
                                entryListFragment.interstitialShown = true;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                return;
            }

            case 2: {
                final RelatedPostsFragment target2 = (RelatedPostsFragment) target;
                int requestCode = RelatedPostsFragment.REQUEST_CODE;

                final String[] actions2 = {
                        "is_temporary_hide_ad",
                        "refresh_native_ad"
                };

                // Unlike kinds 1, 3, 4 and the default branch, this case has no fragment-state
                // check, so its keys are acted on whenever the listener is registered.
                if (Arrays.asList(actions2).contains(key)) {
                    switch (key) {
                        case "refresh_native_ad": {
                            target2.loadNativeAd();
                            break;
                        }
                        case "is_temporary_hide_ad": {
                            // When ads are hidden the banners are destroyed at once; otherwise the
                            // task built with code 13 is posted after the configured banner delay,
                            // the same delay the webview case uses.
                            if (AppPreferences.isTemporaryHideAd(target2.e0())) {
                                target2.destroyBannerAds();
                            } else {
                                long delay = AdSettings.onShowBannerDelayMillis();
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new BackgroundTask(target2, 13),
                                        TimeUnit.MILLISECONDS.toMillis(delay)
                                );
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                return;
            }

            case 3: {
                final SavedMubFragment target3 = (SavedMubFragment) target;
                int noFlags3 = SavedMubFragment.DEFAULT_VALUE;

                final String[] actions3 = {
                        "on_interstitial_ad_closed"
                };

                if (target3.G() && !target3.A && !target3.m) {
                    if (Arrays.asList(actions3).contains(key)) {
                        // The list holds only this key, so the equals check and the list check
                        // pass or fail together.
                        if ("on_interstitial_ad_closed".equals(key)) {
                            final BaseBundle savedBundle = target3.pendingBundle;

                            // A null or empty bundle ends the method before setHasPremium is
                            // called, so nothing changes.
                            if (savedBundle == null || savedBundle.isEmpty()) {
                                return;
                            }

                            // Stored before the runnable built with code 21 is posted, so the
                            // value is already saved when that runnable runs.
                            AppPreferences.setHasPremium(target3.e0(), true);

                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new c2_2(target3, 21),
                                    TimeUnit.MILLISECONDS.toMillis(0L)
                            );
                        }
                    }
                }
                return;
            }

            case 4: {
                final MubPostSearchFragment target4 = (MubPostSearchFragment) target;
                int defaultFlag4 = MubPostSearchFragment.DEFAULT_FLAG;
                final String[] actions4 = {
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_closed"
                };

                if (target4.G() && !target4.A && !target4.m) {
                    if (Arrays.asList(actions4).contains(key)) {
                        switch (key) {
                            case "on_interstitial_ad_closed": {
                                final BaseBundle savedBundle4 = target4.pendingBundle;
                                // Returning here exits the whole method, with the same effect as
                                // break since nothing follows the switch.
                                if (savedBundle4 == null || savedBundle4.isEmpty()) {
                                    return;
                                }
                                // As in kind 3, a non-empty pending bundle stores setHasPremium
                                // true first and then posts the runnable built with code 22 with
                                // no delay.
                                AppPreferences.setHasPremium(target4.e0(), true);

                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.activity.g(target4, 22),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                                break;
                            }
                            case "on_interstitial_ad_failed": {
                                // A failed ad only sets this flag; nothing else is done here.
                                target4.pendingRefresh = true;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                return;
            }

            default: {
                // Reached for every kind outside 0 to 4, so target must be a MuvSearchFragment or
                // this cast throws.
                final MuvSearchFragment target5 = (MuvSearchFragment) target;
                int defaultIndex = MuvSearchFragment.DEFAULT_INDEX;
                final String[] actions5 = {
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_closed"
                };

                if (target5.G() && !target5.A && !target5.m) {
                    if (Arrays.asList(actions5).contains(key)) {
                        switch (key) {
                            case "on_interstitial_ad_closed": {
                                final BaseBundle savedBundle5 = target5.pendingBundle;
                                if (savedBundle5 == null || savedBundle5.isEmpty()) {
                                    return;
                                }
                                // Same sequence as kinds 3 and 4: exit on a null or empty bundle,
                                // otherwise store setHasPremium true and post the runnable built
                                // with code 23 with no delay.
                                AppPreferences.setHasPremium(target5.e0(), true);

                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.activity.g(target5, 23),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                                break;
                            }
                            case "on_interstitial_ad_failed": {
                                // A failed ad only sets this flag; nothing else is done here.
                                target5.pendingReload = true;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Arguments come in the order target then kind; no check ties kind to the target's class, so a
     * mismatch surfaces only later as a cast failure.
     */
    public PrefChangeListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
