/*
 * Receives AdMob rewarded ad load results for RewardedAdFragment. A loaded ad is stored on the
 * fragment, and the loading flag and progress bar are reset. If the fragment is waiting for a
 * reward, RewardedAdCallback is attached and the ad is shown at once, with a MoreObserver as its
 * reward listener. A failure clears the stored ad, resets the loading state, passes the AdMob
 * error code to the fragment and shows an error toast.
 */
package app.ads.rewarded;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valtatec.app.R;

import app.dispatch2.MoreObserver;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {

    public final RewardedAdFragment fragment;

    public RewardedAdLoadListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // The stored ad is cleared on failure, so an earlier ad cannot be shown by mistake after a
        // failed reload.
        fragment.rewardedAd = null;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        RewardedAdFragment.handleAdMobError(fragment, error.getCode());
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.rewardedAd = rewardedAd;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        // If no reward is pending, the ad is only kept in rewardedAd, and the button refresh below
        // reflects it.
        if (fragment.isLoadingReward) {
            if (fragment.rewardedAd != null) {
                // The content callback must be attached before show(), or the open and dismiss
                // events of this showing would not reach the fragment.
                fragment.rewardedAd.setFullScreenContentCallback(
                        new RewardedAdCallback(fragment));
            }
            if (fragment.rewardedAd != null) {
                fragment.rewardedAd.show(fragment.requireActivity(), new MoreObserver(fragment, 12));
            }
        }
        fragment.updateRewardButton();
    }
}
