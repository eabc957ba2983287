/*
 * Receives AdMob rewarded interstitial load results for RewardedAdFragment. On success it stores
 * the ad and resets the loading flag and progress bar. While a reward is pending, it attaches
 * RewardedInterstitialCallback and shows the ad with a CallbackDispatcher as reward listener. On
 * failure it clears the stored ad, resets loading state, refreshes the button, hands the error
 * code to handleAdMobError and shows an error toast.
 */
package app.ads.rewarded;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.valtatec.app.R;

import app.dispatch2.CallbackDispatcher;

public final class RewardedInterstitialLoadListener extends RewardedInterstitialAdLoadCallback {

    public final RewardedAdFragment fragment;

    public RewardedInterstitialLoadListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // The field is cleared first so a failed reload leaves no stale interstitial behind.
        fragment.rewardedInterstitialAd = null;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        RewardedAdFragment.handleAdMobError(fragment, error.getCode());
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.rewardedInterstitialAd = rewardedInterstitialAd;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        // Without a pending reward, the ad is just kept in rewardedInterstitialAd, and
        // updateRewardButton reflects the new state.
        if (fragment.isLoadingReward) {
            if (fragment.rewardedInterstitialAd != null) {
                // Attached before show() so the show and dismiss events of this display reach the
                // callback.
                fragment.rewardedInterstitialAd.setFullScreenContentCallback(
                        new RewardedInterstitialCallback(fragment));
            }
            if (fragment.rewardedInterstitialAd != null) {
                fragment.rewardedInterstitialAd.show(fragment.requireActivity(),
                        new CallbackDispatcher(fragment, 9));
            }
        }
        fragment.updateRewardButton();
    }
}
