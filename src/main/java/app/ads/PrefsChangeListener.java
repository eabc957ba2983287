/*
 * Reacts to shared-preference changes for eight screens. kind picks the target class, and the
 * changed key is then checked against that branch's list, so keys outside the list are ignored.
 * The keys act as events, not stored values: handlers look only at which key changed, except for
 * is_temporary_hide_ad, whose current value is read back. Branches 0 and 4 act on any listed key.
 * Branches 1 and 2 first require G() true and m false, and branch 3 and those from 5 on also
 * require A false. Follow-up work is posted to the main looper.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.c2_2;
import androidx.appcompat.widget.w1_2;
import androidx.appcompat.widget.x1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.ui.activities.MyWebViewActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import app.mav.RecentMavFragment;
import app.mav.SearchFragment;
import app.related.MuvRecentFragment;
import app.related.NewReleaseFragment;
import app.ui.mub.ArtistFragment;
import app.ui.mub.RecentMubFragment;
import app.ui.share.BasePremiumActivity;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Target class by kind: 0 MyWebViewActivity, 1 BasePremiumActivity, 2 RecentMavFragment, 3
     * SearchFragment, 4 ArtistFragment, 5 RecentMubFragment, 6 NewReleaseFragment, any other
     * MuvRecentFragment.
     */
    public final int kind;
    public final Object target;

    public PrefsChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (kind) {
            case 0: {
                MyWebViewActivity activity = (MyWebViewActivity) target;
                // The list check runs before the string switch, which keeps a null key away from
                // it. Android may pass a null key when preferences are cleared, and switching on a
                // null String throws NullPointerException.
                if (Arrays.asList(
                        "is_temporary_hide_ad",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed",
                        "on_interstitial_ad_failed"
                ).contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_ad": {
                            // When hiding, top and bottom banners are destroyed, and then a
                            // runnable built with tag 10 is posted. It waits the remote banner
                            // delay only when an IronSource banner is configured; otherwise it is
                            // queued with zero delay. toMillis on a millisecond value returns it
                            // unchanged, so a delay of 1500 means 1.5 seconds.
                            if (AppPreferences.isTemporaryHideAd(activity)) {
                                activity.destroyTopBanners();
                                activity.destroyBottomBanners();
                                boolean ironSrcConfigured = activity.isIronSourceBannerConfigured();
                                final long delay = RemoteConfig.onShowBannerDelayMillis();
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.fragment.app.g(activity, 10),
                                        ironSrcConfigured ? TimeUnit.MILLISECONDS.toMillis(delay) : 0L
                                );
                            } else {
                                // When no longer hiding, fullscreen banners are destroyed and a
                                // runnable built with tag 19 is always posted after the remote
                                // delay, with no IronSource check.
                                activity.destroyFullscreenBanners();
                                final long delay = RemoteConfig.onShowBannerDelayMillis();
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new w1_2(activity, 19),
                                        TimeUnit.MILLISECONDS.toMillis(delay)
                                );
                            }
                            break;
                        }
                        case "on_interstitial_ad_opened": {
                            // When an interstitial opens, the WebView loads about:blank if an exit
                            // was requested, or only stops its current load otherwise. Without a
                            // WebView nothing happens.
                            WebView webView = activity.webView;
                            if (webView != null) {
                                if (activity.exitRequested) {
                                    webView.loadUrl("about:blank");
                                } else {
                                    webView.stopLoading();
                                }
                            }
                            break;
                        }
                        case "on_interstitial_ad_failed": {
                            // A failed interstitial only schedules the next automatic load.
                            activity.scheduleInterstitialAutoLoad(activity);
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            // Closing during an exit posts a runnable built with tag 7 after 50 ms
                            // and leaves early. No new interstitial is scheduled and no pending
                            // link or reload is handled.
                            if (activity.exitRequested) {
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new x1_2(activity, 7),
                                        TimeUnit.MILLISECONDS.toMillis(50L)
                                );
                                break;
                            }
                            // Otherwise the next interstitial is scheduled first, and then at most
                            // one pending action runs. pendingUrl takes priority over
                            // pendingStreamUrl, and with neither set the page is reloaded through
                            // loadPage(true).
                            activity.scheduleInterstitialAutoLoad(activity);
                            if (!TextUtils.isEmpty(activity.pendingUrl)) {
                                String url = activity.pendingUrl;
                                // If an interstitial is already ready, pendingUrl stays set and
                                // that ad is shown, so the url is handled again when the next
                                // close arrives. Only the direct-open path clears it.
                                if (activity.isInterstitialReady()) {
                                    activity.pendingUrl = url;
                                    activity.showInterstitial(activity);
                                } else {
                                    AppUtils.openLink(activity, url);
                                    activity.pendingUrl = null;
                                }
                            } else if (!TextUtils.isEmpty(activity.pendingStreamUrl)) {
                                // pendingStreamUrl, set by DownloadStartListener, is opened
                                // without another ad and cleared so it opens only once.
                                AppUtils.openLink(activity, activity.pendingStreamUrl);
                                activity.pendingStreamUrl = null;
                            } else {
                                activity.loadPage(true);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                BasePremiumActivity activity = (BasePremiumActivity) target;
                boolean isOn = activity.G();
                String[] arr = new String[] {"on_interstitial_ad_opened"};
                // Only the opened key is listed. interstitialShown is set to true here and never
                // reset by this listener.
                if (isOn && !activity.m && Arrays.asList(arr).contains(key)) {
                    if ("on_interstitial_ad_opened".equals(key)) {
                        activity.interstitialShown = true;
                    }
                }
                break;
            }
            case 2: {
                RecentMavFragment fragment = (RecentMavFragment) target;
                boolean isOn = fragment.G();
                String[] arr = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                // Unlike branches 3 and 5 onward, this branch does not check A.
                if (isOn && !fragment.m && Arrays.asList(arr).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked": {
                            RecyclerView rv = fragment.recyclerView;
                            if (rv != null) {
                                // A missing list is skipped; otherwise f0(0) is called on it.
                                rv.f0(0);
                            }
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            BaseBundle b = fragment.pendingBundle;
                            // Only a non-empty pendingBundle acts. setHasPremium is written true
                            // using e0(), and a runnable built with tag 15 is posted with zero
                            // delay, so it runs after this preference callback has returned.
                            if (b != null && !b.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.activity.g(fragment, 15),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 3: {
                SearchFragment fragment = (SearchFragment) target;
                boolean isOn = fragment.G();
                String[] arr = new String[] {"on_interstitial_ad_failed", "on_interstitial_ad_closed"};
                // SearchFragment lists no toolbar key; it reacts only to the close and failure of
                // an interstitial.
                if (isOn && !fragment.A && !fragment.m && Arrays.asList(arr).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_closed": {
                            BaseBundle b = fragment.pendingBundle;
                            if (b != null && !b.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                // Same zero-delay post as branch 2, here with a runnable built
                                // with tag 18, and only when the saved bundle has entries.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new androidx.fragment.app.g(fragment, 18),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                            }
                            break;
                        }
                        case "on_interstitial_ad_failed": {
                            // A failure only sets interstitialFailed; no retry is scheduled from
                            // here.
                            fragment.interstitialFailed = true;
                            break;
                        }
                    }
                }
                break;
            }
            case 4: {
                ArtistFragment fragment = (ArtistFragment) target;
                // ArtistFragment has no G, A or m check, so both keys are handled in any state.
                if (Arrays.asList("is_temporary_hide_ad", "refresh_native_ad").contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_ad": {
                            // The current hide flag is read back. When set, banners are cleared at
                            // once; when unset, a runnable built with tag 20 is posted after the
                            // remote banner delay.
                            if (AppPreferences.isTemporaryHideAd(fragment.e0())) {
                                fragment.clearBannerAds();
                            } else {
                                final long delay = RemoteConfig.onShowBannerDelayMillis();
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new x1_2(fragment, 20),
                                        TimeUnit.MILLISECONDS.toMillis(delay)
                                );
                            }
                            break;
                        }
                        case "refresh_native_ad": {
                            // Every change to refresh_native_ad calls loadNativeAd, whatever value
                            // was written.
                            fragment.loadNativeAd();
                            break;
                        }
                    }
                }
                break;
            }
            case 5: {
                RecentMubFragment fragment = (RecentMubFragment) target;
                boolean isOn = fragment.G();
                String[] arr = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                // Same checks as SearchFragment, with the toolbar key acting on gridView instead
                // of an interstitial failure.
                if (isOn && !fragment.A && !fragment.m && Arrays.asList(arr).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked": {
                            RecyclerView rv = fragment.gridView;
                            if (rv != null) {
                                rv.f0(0);
                            }
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            BaseBundle b = fragment.pendingBundle;
                            if (b != null && !b.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                // As in branch 2, premium is set and a runnable built with tag 25
                                // is posted with zero delay, only for a non-empty bundle.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new w1_2(fragment, 25),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 6: {
                NewReleaseFragment fragment = (NewReleaseFragment) target;
                boolean isOn = fragment.G();
                String[] arr = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                // Same checks and two keys as branch 5, with the toolbar key acting on
                // recyclerView.
                if (isOn && !fragment.A && !fragment.m && Arrays.asList(arr).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked": {
                            RecyclerView rv = fragment.recyclerView;
                            if (rv != null) {
                                rv.f0(0);
                            }
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            BaseBundle b = fragment.pendingBundle;
                            if (b != null && !b.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                // Zero-delay post of a runnable built with tag 22 after
                                // setHasPremium, again only for a non-empty pendingBundle.
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new c2_2(fragment, 22),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                            }
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                MuvRecentFragment fragment = (MuvRecentFragment) target;
                boolean isOn = fragment.G();
                String[] arr = new String[] {"pref_toolbar_clicked", "on_interstitial_ad_closed"};
                // Every kind outside 0 to 6, including negative values, lands here and needs a
                // MuvRecentFragment; the checks match branches 5 and 6.
                if (isOn && !fragment.A && !fragment.m && Arrays.asList(arr).contains(key)) {
                    switch (key) {
                        case "pref_toolbar_clicked": {
                            RecyclerView rv = fragment.recyclerView;
                            if (rv != null) {
                                rv.f0(0);
                            }
                            break;
                        }
                        case "on_interstitial_ad_closed": {
                            // This fragment keeps its saved bundle in pendingState rather than
                            // pendingBundle. The empty check and the zero-delay post of a runnable
                            // built with tag 28 otherwise match the other branches.
                            BaseBundle b = fragment.pendingState;
                            if (b != null && !b.isEmpty()) {
                                AppPreferences.setHasPremium(fragment.e0(), true);
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new w1_2(fragment, 28),
                                        TimeUnit.MILLISECONDS.toMillis(0L)
                                );
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
