/*
 * Handles the full-screen events of a shown AdMob rewarded ad for RewardedAdFragment. Showing
 * records an open, dismissing records a close and closes the fragment's dialog, and a failure to
 * show only drops the stored ad. Each handler does nothing once the fragment is detached or being
 * removed.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AppPreferences;

public final class RewardedAdCallback extends FullScreenContentCallback {

    public final RewardedAdFragment fragment;

    public RewardedAdCallback(RewardedAdFragment fragment) {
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
        // The reference is dropped on both a failed and a successful show, so the fragment needs a
        // fresh load before it can show again.
        fragment.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.rewardedAd = null;
        AppPreferences.markRewardedAdOpened(fragment.requireContext());
    }
}
