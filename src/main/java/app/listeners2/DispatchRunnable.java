/*
 * Runs one of two deferred actions chosen by variant, and reads the other fields differently in
 * each branch. Variant 0 reacts to a YouTube player event for YoutubePlayerFsActivity: code 0
 * shows an interstitial, code 1 may preload one on the configured ad network and then clears
 * adShowing, and code -100 with an error message containing 101 or 150 opens the video or channel
 * outside the player. Every other variant opens a search result from SearchResultsFragment, either
 * externally with a background TaskRunner or in EntryDetailActivity, and then logs the open. All
 * fields are set once in the constructor and cast in run, so callers must pass types that match
 * the variant.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import java.lang.ref.Reference;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import analytics.AnalyticsHelper;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.dispatch.TaskRunner;
import app.entry.SearchResultsFragment;

import config.ConfigStore;

public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector: 0 runs the player event handling, and any other value runs the search
     * result opening.
     */
    public final int variant;

    /**
     * A YoutubePlayerFsActivity.JsBridge when variant is 0, otherwise a SearchResultsFragment; run
     * casts it without checking.
     */
    public final Object target;

    /**
     * The player event code when variant is 0 (-100, 0 and 1 act, other codes do nothing);
     * otherwise the category id stored under cat_id.
     */
    public final int code;

    /**
     * The player error message when variant is 0, otherwise the ExtendedRecord to open.
     */
    public final Object first;

    /**
     * The YoutubePlayerFsActivity whose ad and navigation fields change when variant is 0,
     * otherwise the DataProvider handed to the background TaskRunner.
     */
    public final Object second;

    /**
     * Only stores the values; if the argument types do not match the variant, the casts in run
     * throw ClassCastException.
     */
    public DispatchRunnable(Object target, int code, Object first, Object second, int variant) {
        this.variant = variant;
        this.target = target;
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                YoutubePlayerFsActivity.JsBridge jsBridge = (YoutubePlayerFsActivity.JsBridge) target;
                String errorMessage = (String) first;
                YoutubePlayerFsActivity youtubePlayerFsActivity = (YoutubePlayerFsActivity) second;
                // Code -100 is the error path; codes 0 and 1 are handled inside, and any other
                // code returns without effect.
                if (code != -100) {
                    if (code != 0) {
                        if (code == 1) {
                            // interstitialEnabled is cleared before loading, so this preload runs
                            // at most once until something sets the flag again.
                            if (youtubePlayerFsActivity.interstitialEnabled) {
                                youtubePlayerFsActivity.interstitialEnabled = false;
                                Intent intent = youtubePlayerFsActivity.getIntent();
                                try {
                                    // No preload when the player was started from DeepLinkActivity
                                    // (the activity_name extra) or an interstitial is already
                                    // marked loaded; a missing extra compares unequal and counts
                                    // as eligible.
                                    boolean eligible = !Objects.equals(intent.getStringExtra("activity_name"), "DeepLinkActivity") && !youtubePlayerFsActivity.interstitialLoaded;
                                    boolean hasSubscription = AppPreferences.hasSubscription(youtubePlayerFsActivity);
                                    final StartAppAd startAppAd = youtubePlayerFsActivity.startAppAd;
                                    // Subscribers never get an interstitial loaded here.
                                    if (!hasSubscription && eligible) {
                                        int networkIndex = -1;
                                        boolean ready;
                                        // Only load a new interstitial when the configured network has none ready
                                        switch (ConfigStore.getInstance().getString("default_interstitial_ads_youtube_player")) {
                                            case "admob":
                                                if (youtubePlayerFsActivity.admobInterstitial != null) {
                                                    ready = true;
                                                    break;
                                                }
                                                ready = false;
                                                break;
                                            case "facebook":
                                                InterstitialAd interstitialAd = youtubePlayerFsActivity.facebookInterstitial;
                                                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                                                    ready = false;
                                                    break;
                                                }
                                                ready = true;
                                                break;
                                            case "startIO":
                                                if (startAppAd == null || !startAppAd.isReady()) {
                                                    ready = false;
                                                    break;
                                                }
                                                ready = true;
                                                break;
                                            case "ironSource":
                                                ready = IronSource.isInterstitialReady();
                                                break;
                                            default:
                                                ready = false;
                                                break;
                                        }
                                        // Example: with the config value facebook and a loaded
                                        // facebookInterstitial, ready is true and nothing loads;
                                        // with an unknown value, ready is false but networkIndex
                                        // stays -1, so the default case below loads nothing.
                                        if (!ready) {
                                            String network = ConfigStore.getInstance().getString("default_interstitial_ads_youtube_player");
                                            // Each hash case confirms the exact name with equals,
                                            // mapping admob to 0, facebook to 1, ironSource to 2
                                            // and startIO to 3; the config value is read again
                                            // here instead of reusing the one from the readiness
                                            // switch.
                                            switch (network.hashCode()) {
                                                case -1897186040:
                                                    if (network.equals("startIO")) {
                                                        networkIndex = 3;
                                                        break;
                                                    }
                                                    break;
                                                case -1843522813:
                                                    if (network.equals("ironSource")) {
                                                        networkIndex = 2;
                                                        break;
                                                    }
                                                    break;
                                                case 92668925:
                                                    if (network.equals("admob")) {
                                                        networkIndex = 0;
                                                        break;
                                                    }
                                                    break;
                                                case 497130182:
                                                    if (network.equals("facebook")) {
                                                        networkIndex = 1;
                                                        break;
                                                    }
                                                    break;
                                            }
                                            switch (networkIndex) {
                                                case 0:
                                                    // An empty admob_interstitial_id_youtube falls back
                                                    // to RemoteConfig.admobInterstitialId(); the
                                                    // callback later stores the loaded ad in
                                                    // admobInterstitial, or clears it on failure.
                                                    String adUnitId = ConfigStore.getInstance().getString("admob_interstitial_id_youtube");
                                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(youtubePlayerFsActivity, TextUtils.isEmpty(adUnitId) ? RemoteConfig.admobInterstitialId() : adUnitId, new AdRequest.Builder().build(), new YoutubeInterstitialLoadCallback(youtubePlayerFsActivity, youtubePlayerFsActivity));
                                                    break;
                                                case 1:
                                                    // The old Facebook interstitial is destroyed and
                                                    // dropped before a new one is created, so the
                                                    // activity holds at most one.
                                                    if (youtubePlayerFsActivity.facebookInterstitial != null) {
                                                        youtubePlayerFsActivity.facebookInterstitial.destroy();
                                                        youtubePlayerFsActivity.facebookInterstitial = null;
                                                    }
                                                    String placementId = ConfigStore.getInstance().getString("facebook_interstitial_id_youtube");
                                                    youtubePlayerFsActivity.facebookInterstitial = new InterstitialAd(youtubePlayerFsActivity, TextUtils.isEmpty(placementId) ? RemoteConfig.facebookInterstitialId() : placementId);
                                                    BannerAds.loadFacebookInterstitial(youtubePlayerFsActivity, youtubePlayerFsActivity.facebookInterstitial);
                                                    break;
                                                case 2:
                                                    BannerAds.loadIronSourceInterstitial(youtubePlayerFsActivity);
                                                    break;
                                                case 3:
                                                    // Without a StartAppAd instance nothing is loaded
                                                    // for startIO.
                                                    if (startAppAd != null) {
                                                        BannerAds.loadStartAppInterstitial(youtubePlayerFsActivity, startAppAd);
                                                        break;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Any exception thrown during the eligibility checks or the load is
                            // swallowed above, and this reset still runs, so code 1 always leaves
                            // adShowing false whether or not a preload happened.
                            if (youtubePlayerFsActivity.adShowing) {
                                youtubePlayerFsActivity.adShowing = false;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Code 0 records whether showInterstitialAd reported an ad as shown, so a
                    // later code 1 event can clear it.
                    youtubePlayerFsActivity.adShowing = youtubePlayerFsActivity.showInterstitialAd(youtubePlayerFsActivity);
                } else if (!TextUtils.isEmpty(errorMessage) && (errorMessage.contains("101") || errorMessage.contains("150"))) {
                    // The player failed on these errors, so the video or channel is opened outside the player
                    String bUrl = youtubePlayerFsActivity.args.getString("b_url");
                    // videoId comes from b_url; channelId starts as the whole b_url and is
                    // replaced by its channel query parameter when parsing succeeds, which can
                    // leave it null.
                    String videoId = AppUtils.extractVideoId(bUrl);
                    String channelId = bUrl;
                    try {
                        channelId = Uri.parse(bUrl).getQueryParameter("channel");
                    } catch (Exception ignored) {
                    }
                    Reference activityRef = jsBridge.activityRef;
                    // A video opens only when the extracted id is exactly 11 characters and is not
                    // live_stream in any letter case; otherwise the channel fallback is tried.
                    if (TextUtils.isEmpty(videoId) || videoId.equalsIgnoreCase("live_stream") || videoId.length() != 11) {
                        if (!TextUtils.isEmpty(channelId) && channelId.startsWith("UC")) {
                            // backOnRestart is set before the activity check, so it stays true
                            // even when the activity is gone and no URL opens.
                            youtubePlayerFsActivity.backOnRestart = true;
                            Activity activity = (YoutubePlayerFsActivity) activityRef.get();
                            // The activity comes from the bridge's reference and is used only
                            // while it is alive, that is neither destroyed nor finishing.
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                AppUtils.openUrl(activity, String.format("https://www.youtube.com/channel/%s", new Object[]{channelId}));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A valid video id opens the short youtu.be link after the same liveness
                    // check.
                    youtubePlayerFsActivity.backOnRestart = true;
                    Activity videoActivity = (YoutubePlayerFsActivity) activityRef.get();
                    if (videoActivity != null && !videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
                        AppUtils.openUrl(videoActivity, String.format("https://youtu.be/%s", new Object[]{videoId}));
                        return;
                    }
                    return;
                } else {
                    return;
                }
                break;
            default:
                // Search result branch: code is the category, first is the record and second is
                // the DataProvider; these casts sit outside the try, so wrong types throw.
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) target;
                ExtendedRecord extendedRecord = (ExtendedRecord) first;
                DataProvider dataProvider = (DataProvider) second;
                try {
                    // The bundle carries the record fields that EntryDetailActivity receives under
                    // i_bundle; only the in-app path uses it.
                    Bundle bundle = new Bundle();
                    int catId = code;
                    bundle.putInt("cat_id", catId);
                    bundle.putInt("entry_id", extendedRecord.id);
                    bundle.putString("post_id", extendedRecord.postId);
                    bundle.putString("title", extendedRecord.title);
                    bundle.putString("thumb_url", extendedRecord.thumbUrl);
                    bundle.putString("b_url", extendedRecord.url);
                    // Only openMode 1 opens the URL externally; every other mode, including 0,
                    // goes to the in-app detail screen.
                    int openExternally = 0;
                    if (extendedRecord.openMode == 1) {
                        openExternally = 1;
                    }
                    if (openExternally != 0) {
                        // The custom web view receives only entry_id and b_url, not the full
                        // bundle.
                        if (RemoteConfig.isUseCustomWebview()) {
                            Bundle webBundle = new Bundle();
                            webBundle.putInt("entry_id", extendedRecord.id);
                            webBundle.putString("b_url", extendedRecord.url);
                            AppUtils.openInWebView(searchResultsFragment.c0(), webBundle);
                        } else {
                            AppUtils.openUrl(searchResultsFragment.c0(), extendedRecord.url);
                        }
                        // The TaskRunner with code 18 runs on a new single thread; calling
                        // shutdown right after execute lets that queued task finish and then
                        // releases the thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Executors.newFixedThreadPool(3);
                        new Handler(Looper.getMainLooper());
                        executor.execute(new TaskRunner(dataProvider, 18, extendedRecord));
                        executor.shutdown();
                    } else {
                        // The detail screen receives the bundle, a single-layout flag and the
                        // fragment's current searchQuery.
                        Intent detailIntent = new Intent(searchResultsFragment.e0(), EntryDetailActivity.class);
                        detailIntent.putExtra("i_bundle", bundle);
                        detailIntent.putExtra("is_single_layout", true);
                        detailIntent.putExtra("search_query", searchResultsFragment.searchQuery);
                        searchResultsFragment.c0().startActivity(detailIntent);
                    }
                    // The open is logged on both paths with the source tag q; an exception earlier
                    // in the try skips this log.
                    AnalyticsHelper.logEntryOpen(searchResultsFragment.e0(), extendedRecord.title, extendedRecord.url, "q");
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
