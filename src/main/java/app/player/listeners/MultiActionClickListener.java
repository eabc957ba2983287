/*
 * Dispatches clicks to ten actions selected by the stored number, casting the stored target to the
 * type each branch expects; any number above 8 goes to the default branch. The largest branch
 * starts loading a rewarded ad for PremiumDialogFragment. It picks the network from the remote
 * config key default_rewarded_ads and the ad format from default_rewarded_ad_type. The fragment's
 * adLoading flag guards that branch, so a second tap while a load is in progress does nothing.
 * Other branches toggle password masking on a text view, write the automatic-selection label into
 * a player control, reload pages or lists, and share to Facebook.
 */
package app.player.listeners;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import ads.HttpClientHelper;
import app.ads.rewarded.FacebookRewardedInterstitialListener;
import app.ads.rewarded.FacebookRewardedVideoListener;
import app.ads.rewarded.IronSourceRewardedListener;
import app.ads.rewarded.PremiumDialogFragment;
import app.ads.rewarded.RewardedAdLoadListener;
import app.ads.rewarded.RewardedInterstitialLoadListener;
import app.ads.rewarded.StartAppAdEventListener;
import app.mic.MicListFragment;
import app.mic.MicSearchFragment;
import app.related.RelatedMuvFragment;
import app.related.RelatedPostsFragment;
import app.ui.share.ShareBottomSheet;
import app.ui.viewmodel.RelatedPostsViewModel;

import config.RemoteConfig;

import app.bridge.j0_2;
import app.bridge.r0_2;

import app.support.b0_2;

import share.SharePlatform;

import java.util.Objects;

import x9.w_2;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Object obj = this.target;
        // i2 starts at 0 and is used only in case 1, as a flag that the text is currently masked.
        int i2 = 0;
        switch (i) {
            case 0:
                androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.a_2) obj).this$0$;
                j0_2 player = controlView.h0;
                // Nothing happens unless a player object is present and its H(29) check passes;
                // then new parameters are built from the current ones through the b, c(1), k(1,
                // false), b chain and applied with T.
                if (player != null && player.H(29)) {
                    r0_2 parameters = controlView.h0.R();
                    int sdkInt = b0_2.a;
                    controlView.h0.T(parameters.b().c(1).k(1, false).b());
                    // After applying, the exo_track_selection_auto string is stored at index 1 of
                    // controlView.f.e and controlView.k is dismissed.
                    String autoLabel = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.f.e[1] = autoLabel;
                    controlView.k.dismiss();
                    return;
                }
                return;
            case 1:
                w_2 delegate = (w_2) obj;
                TextView textView = delegate.f;
                if (textView != null) {
                    // The selection end is captured before the transformation swap and put back
                    // afterwards; TextView returns -1 when there is no selection, which is why the
                    // restore is skipped for negative values.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentTextView = delegate.f;
                    if (currentTextView != null && (currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i2 = 1;
                    }
                    // Masked text becomes plain by clearing the transformation; plain text becomes
                    // masked with the shared PasswordTransformationMethod instance.
                    if (i2 != 0) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                return;
            case 2:
                ModuleWebViewActivity moduleWebViewActivity = (ModuleWebViewActivity) obj;
                // The page is reloaded only when the network check passes; taps while offline are
                // ignored with no feedback from this listener.
                if (HttpClientHelper.isNetworkAvailable(moduleWebViewActivity.getApplicationContext())) {
                    moduleWebViewActivity.reloadPage(true);
                    return;
                }
                return;
            case 3:
                ShareBottomSheet shareBottomSheet = (ShareBottomSheet) obj;
                Objects.requireNonNull(shareBottomSheet);
                // Shares with the FACEBOOK platform, then dismisses the sheet's dialog if one
                // exists.
                shareBottomSheet.shareViaDynamicLink(shareBottomSheet.c0(), shareBottomSheet.g_2, SharePlatform.valueOf(SharePlatform.FACEBOOK.name()));
                Dialog dialog = shareBottomSheet.j0_3;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                PremiumDialogFragment premiumDialogFragment = (PremiumDialogFragment) obj;
                // adLoading guards the whole branch: while a load is in progress, further taps
                // skip everything, including updateRewardButton.
                if (!premiumDialogFragment.adLoading) {
                    String adProvider = RemoteConfig.getInstance().getString("default_rewarded_ads");
                    // Starts at 65535 as the no-match value. The hash test picks a candidate and
                    // equals confirms it: "startIO" gives 0, "ironSource" 1 and "facebook" 2. Any
                    // other value keeps 65535 and is routed to the AdMob loaders below, because
                    // only 1 selects ironSource and only 2 selects Facebook.
                    char providerIndex = 65535;
                    int hashCode = adProvider.hashCode();
                    if (hashCode != -1897186040) {
                        if (hashCode != -1843522813) {
                            if (hashCode == 497130182 && adProvider.equals("facebook")) {
                                providerIndex = 2;
                            }
                        } else if (adProvider.equals("ironSource")) {
                            providerIndex = 1;
                        }
                    } else if (adProvider.equals("startIO")) {
                        providerIndex = 0;
                    }
                    if (providerIndex == 0) {
                        premiumDialogFragment.adLoading = true;
                        premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                        // The new StartAppAd is stored on the fragment before loadAd, and
                        // StartAppAdEventListener receives the load result.
                        StartAppAd startAppAd = new StartAppAd(premiumDialogFragment.c0());
                        premiumDialogFragment.startAppAd = startAppAd;
                        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdEventListener(premiumDialogFragment));
                    } else if (providerIndex != 1) {
                        if (providerIndex == 2) {
                            if (RemoteConfig.getInstance().getString("default_rewarded_ad_type").equals("rewarded_interstitial")) {
                                // Any earlier Facebook interstitial is destroyed and cleared
                                // before a new one is created, so the fragment holds at most one
                                // instance at a time.
                                com.facebook.ads.RewardedInterstitialAd rewardedInterstitialAd = premiumDialogFragment.facebookRewardedInterstitialAd;
                                if (rewardedInterstitialAd != null) {
                                    rewardedInterstitialAd.destroy();
                                    premiumDialogFragment.facebookRewardedInterstitialAd = null;
                                }
                                premiumDialogFragment.adLoading = true;
                                premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                                String adUnitId = RemoteConfig.getInstance().getString("facebook_rewarded_interstitial_id");
                                // A null or empty configured id is normalized to an empty string,
                                // so the ad constructor never receives null.
                                if (TextUtils.isEmpty(adUnitId)) {
                                    adUnitId = "";
                                }
                                com.facebook.ads.RewardedInterstitialAd newInterstitialAd = new com.facebook.ads.RewardedInterstitialAd(premiumDialogFragment.e0(), adUnitId);
                                premiumDialogFragment.facebookRewardedInterstitialAd = newInterstitialAd;
                                FacebookRewardedInterstitialListener facebookRewardedInterstitialListener = new FacebookRewardedInterstitialListener(premiumDialogFragment);
                                // The load config enables fail-on-cache-failure, and results are
                                // delivered to FacebookRewardedInterstitialListener.
                                premiumDialogFragment.facebookRewardedInterstitialAd.loadAd(newInterstitialAd.buildLoadAdConfig().withAdListener(facebookRewardedInterstitialListener).withFailOnCacheFailureEnabled(true).build_2());
                            } else {
                                // Same replace-then-load sequence as the interstitial branch,
                                // using the rewarded video id and FacebookRewardedVideoListener.
                                RewardedVideoAd rewardedVideoAd = premiumDialogFragment.rewardedVideoAd;
                                if (rewardedVideoAd != null) {
                                    rewardedVideoAd.destroy();
                                    premiumDialogFragment.rewardedVideoAd = null;
                                }
                                premiumDialogFragment.adLoading = true;
                                premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                                String adUnitId = RemoteConfig.getInstance().getString("facebook_rewarded_video_id");
                                if (TextUtils.isEmpty(adUnitId)) {
                                    adUnitId = "";
                                }
                                RewardedVideoAd newVideoAd = new RewardedVideoAd(premiumDialogFragment.e0(), adUnitId);
                                premiumDialogFragment.rewardedVideoAd = newVideoAd;
                                FacebookRewardedVideoListener facebookRewardedVideoListener = new FacebookRewardedVideoListener(premiumDialogFragment);
                                premiumDialogFragment.rewardedVideoAd.loadAd(newVideoAd.buildLoadAdConfig().withAdListener(facebookRewardedVideoListener).withFailOnCacheFailureEnabled(true).build_2());
                            }
                        } else if (RemoteConfig.getInstance().getString("default_rewarded_ad_type").equals("rewarded_interstitial")) {
                            // AdMob loads only when no interstitial is already held; if one is,
                            // adLoading stays false and no progress bar is shown, but
                            // updateRewardButton still runs below.
                            if (premiumDialogFragment.rewardedInterstitialAd == null) {
                                String adUnitId = RemoteConfig.getInstance().getString("admob_rewarded_interstitial_id");
                                if (TextUtils.isEmpty(adUnitId)) {
                                    // A null or empty config value falls back to a fixed literal
                                    // id string.
                                    adUnitId = "YOUR_ADMOB_REWARDED_INTERSTITIAL_ID";
                                }
                                premiumDialogFragment.adLoading = true;
                                premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                                // The load call is asynchronous and
                                // RewardedInterstitialLoadListener receives the result, so
                                // adLoading and the progress bar are set before the call.
                                RewardedInterstitialAd.load(premiumDialogFragment.e0(), adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialLoadListener(premiumDialogFragment));
                            }
                        } else if (premiumDialogFragment.rewardedAd == null) {
                            String adUnitId = RemoteConfig.getInstance().getString("admob_rewarded_video_id");
                            if (TextUtils.isEmpty(adUnitId)) {
                                adUnitId = "YOUR_ADMOB_REWARDED_VIDEO_ID";
                            }
                            premiumDialogFragment.adLoading = true;
                            premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                            RewardedAd.load(premiumDialogFragment.e0(), adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadListener(premiumDialogFragment));
                        }
                    } else {
                        // ironSource branch, reached only when the provider value is 1; a null or
                        // empty id becomes an empty string.
                        String adUnitId = RemoteConfig.getInstance().getString("ironSource_rewarded_video_id");
                        if (TextUtils.isEmpty(adUnitId)) {
                            adUnitId = "";
                        }
                        Context context = premiumDialogFragment.c0();
                        premiumDialogFragment.adLoading = true;
                        premiumDialogFragment.adLoadingBar.setVisibility(View.VISIBLE);
                        // The manual rewarded listener is registered before init and load so it is
                        // in place when load events arrive; loadRewardedVideo is called only when
                        // no video is available yet.
                        IronSource.setLevelPlayRewardedVideoManualListener(new IronSourceRewardedListener(premiumDialogFragment, adUnitId));
                        IronSource.init(context, context.getString(R.string.ironsource_app_key), IronSource.AD_UNIT.REWARDED_VIDEO);
                        if (!IronSource.isRewardedVideoAvailable()) {
                            IronSource.loadRewardedVideo();
                        }
                    }
                    // Runs after every provider branch whenever the guard at the top passed,
                    // including the AdMob case where nothing new was loaded.
                    premiumDialogFragment.updateRewardButton();
                    return;
                }
                return;
            case 5:
                ((MicListFragment) obj).reloadData();
                return;
            case 6:
                ((MicSearchFragment) obj).reloadResults();
                return;
            case 7:
                // This view model is the app.mub.viewmodel type, unlike the one in case 8 and the
                // default branch; a null view model makes the tap a no-op.
                app.mub.viewmodel.RelatedPostsViewModel relatedPostsViewModel = ((app.ui.mub.RelatedPostsFragment) obj).viewModel;
                if (relatedPostsViewModel != null) {
                    relatedPostsViewModel.enqueueLoadMoreWork();
                    return;
                }
                return;
            case 8:
                RelatedPostsViewModel muvViewModel = ((RelatedMuvFragment) obj).viewModel;
                if (muvViewModel != null) {
                    muvViewModel.enqueueLoadMore();
                    return;
                }
                return;
            default:
                // Every number above 8 lands here, so the target must be
                // app.related.RelatedPostsFragment; a null view model means nothing is enqueued.
                RelatedPostsViewModel postsViewModel = ((RelatedPostsFragment) obj).viewModel;
                if (postsViewModel != null) {
                    postsViewModel.enqueueLoadMore();
                    return;
                }
                return;
        }
    }

    /**
     * Takes the target first and the action number second.
     */
    public MultiActionClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }
}
