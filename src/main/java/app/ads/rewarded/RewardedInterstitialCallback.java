/*
 * Handles full-screen events of a shown AdMob rewarded interstitial for RewardedAdFragment. It
 * mirrors RewardedAdCallback but acts on the rewardedInterstitialAd field. Showing marks the ad
 * opened, dismissing marks it closed and closes the dialog, and a show failure only clears the
 * stored ad. Each handler returns early if the fragment is detached or being removed.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AppPreferences;

public final class RewardedInterstitialCallback extends FullScreenContentCallback {

    public final RewardedAdFragment fragment;

    public RewardedInterstitialCallback(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdClosed(fragment.requireContext());
        fragment.requireDialog().dismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // Cleared on both failure and successful display, so each loaded interstitial is shown at
        // most once through this callback.
        fragment.rewardedInterstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.rewardedInterstitialAd = null;
        AppPreferences.markRewardedAdOpened(fragment.requireContext());
    }
}
