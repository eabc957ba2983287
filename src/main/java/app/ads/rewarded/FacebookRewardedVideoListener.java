/*
 * Connects Facebook server-to-server rewarded video events to RewardedAdFragment, which owns the
 * rewardedVideoAd these events refer to. When a load succeeds or fails, the fragment's loading
 * flag and progress bar are reset and the reward button is refreshed. A successful load also shows
 * the video if the fragment is waiting for a reward. Completion sets premium in AppPreferences,
 * and closing marks the ad as closed and dismisses the dialog. Handlers that touch the fragment
 * return early when it is detached or being removed.
 */
package app.ads.rewarded;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.valtatec.app.R;

import ads.AppPreferences;

public final class FacebookRewardedVideoListener implements S2SRewardedVideoAdListener {

    public final RewardedAdFragment fragment;

    public FacebookRewardedVideoListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // Only the ad currently stored in rewardedVideoAd may change the fragment; callbacks from
        // any other instance are dropped.
        if (ad != fragment.rewardedVideoAd) return;
        // When the SDK passes no error object, -101 goes to handleFacebookError in its place.
        int errorCode = (adError != null ? adError.getErrorCode() : -101);
        RewardedAdFragment.handleFacebookError(fragment, errorCode);
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        if (ad != fragment.rewardedVideoAd) return;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        // If no reward is pending, the loaded video is only kept and the button is updated. If a
        // reward is pending, the video is shown only if it is still loaded and not invalidated.
        if (fragment.isLoadingReward) {
            if (fragment.rewardedVideoAd != null &&
                    fragment.rewardedVideoAd.isAdLoaded() &&
                    !fragment.rewardedVideoAd.isAdInvalidated()) {
                if (fragment.rewardedVideoAd.show()) {
                    AppPreferences.markRewardedAdOpened(fragment.requireContext());
                }
            }
        }
        fragment.updateRewardButton();
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onRewardedVideoCompleted() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // The reward comes from the client-side completion callback; the server success and
        // failure callbacks are empty.
        AppPreferences.setHasPremium(fragment.requireContext(), true);
    }

    @Override
    public void onRewardedVideoClosed() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdClosed(fragment.requireContext());
        fragment.requireDialog().dismiss();
    }

    @Override
    public void onRewardServerSuccess() {}

    @Override
    public void onRewardServerFailed() {}
}
