/*
 * Passes Facebook server-to-server rewarded interstitial events back to the RewardedAdFragment
 * that owns the ad. A load result clears the fragment's loading flag and progress bar and then
 * refreshes the reward button. A successful load shows the ad at once, but only while the fragment
 * is waiting for a reward (isLoadingReward). Completion grants premium through AppPreferences, and
 * closing records the close and dismisses the fragment's dialog. Each handler that touches the
 * fragment first returns if the fragment is detached or being removed, so a late SDK callback
 * never reaches a dead view or context.
 */
package app.ads.rewarded;

import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedInterstitialAdListener;
import com.valtatec.app.R;

import ads.AppPreferences;

public final class FacebookRewardedInterstitialListener implements S2SRewardedInterstitialAdListener {

    public final RewardedAdFragment fragment;

    public FacebookRewardedInterstitialListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // Events from any ad object other than the one the fragment holds now are ignored, so a
        // callback from an earlier, replaced ad cannot reset the current loading state.
        if (ad != fragment.facebookRewardedInterstitialAd) return;
        // A null error still runs the fragment's error handling, with -101 passed instead of an
        // SDK code.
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
        if (ad != fragment.facebookRewardedInterstitialAd) return;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        if (fragment.isLoadingReward) {
            // The ad is re-checked before show(): an ad that is no longer loaded or has been
            // invalidated since this callback was queued is not shown. The open is recorded only
            // when show() returns true.
            if (fragment.facebookRewardedInterstitialAd != null &&
                    fragment.facebookRewardedInterstitialAd.isAdLoaded() &&
                    !fragment.facebookRewardedInterstitialAd.isAdInvalidated()) {
                if (fragment.facebookRewardedInterstitialAd.show()) {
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
    public void onRewardedInterstitialCompleted() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // Premium is granted on the client-side completion event; the two server reward callbacks
        // below do nothing.
        AppPreferences.setHasPremium(fragment.requireContext(), true);
    }

    @Override
    public void onRewardedInterstitialClosed() {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdClosed(fragment.requireContext());
        // requireDialog throws if the fragment is not showing as a dialog, so this listener
        // assumes the fragment is used as a dialog.
        fragment.requireDialog().dismiss();
    }

    @Override
    public void onRewardServerSuccess() {}

    @Override
    public void onRewardServerFailed() {}
}
