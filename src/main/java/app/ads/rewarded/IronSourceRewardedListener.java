/*
 * Forwards IronSource LevelPlay manual-load rewarded video events to RewardedAdFragment. When an
 * ad becomes ready while the fragment waits for a reward, the video is shown at once, using the
 * stored placement name when one was given. Opening, rewarding and closing then update
 * AppPreferences, and the close also dismisses the fragment's dialog. Load failures and show
 * failures take the same path: error handling by code, reset of the loading state, a button
 * refresh and an error toast. Each handler with a body does nothing once the fragment is detached
 * or being removed.
 */
package app.ads.rewarded;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.valtatec.app.R;

import ads.AppPreferences;

public final class IronSourceRewardedListener implements LevelPlayRewardedVideoManualListener {

    public final RewardedAdFragment fragment;
    /**
     * May be null or empty, in which case the no-argument showRewardedVideo() is called instead.
     */
    public final String placement;

    public IronSourceRewardedListener(final RewardedAdFragment fragment,
                                      final String placement) {
        this.fragment = fragment;
        this.placement = placement;
    }

    @Override
    public void onAdReady(AdInfo adInfo) {
        // Unlike the Facebook listeners, there is no check of which ad fired; IronSource's
        // rewarded video is tracked through the SDK's static state.
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        if (fragment.isLoadingReward) {
            // The video is shown only if the SDK reports one available. Otherwise the loading
            // state is just cleared and the button refreshed.
            if (IronSource.isRewardedVideoAvailable()) {
                if (!TextUtils.isEmpty(placement)) {
                    IronSource.showRewardedVideo(placement);
                } else {
                    IronSource.showRewardedVideo();
                }
            }
        }
        fragment.updateRewardButton();
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        // -101 stands in for the code when the SDK passes no error object.
        int errorCode = (ironSourceError != null ? ironSourceError.getErrorCode() : -101);
        RewardedAdFragment.handleIronSourceError(fragment, errorCode);
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdOpened(AdInfo adInfo) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdOpened(fragment.requireContext());
    }

    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {}

    /**
     * Premium is granted on the reward event itself. The dialog stays open until onAdClosed
     * arrives separately.
     */
    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.setHasPremium(fragment.requireContext(), true);
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdClosed(fragment.requireContext());
        fragment.requireDialog().dismiss();
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        // A failure to show is handled exactly like a load failure, which leaves the fragment in a
        // not-loading state with the button refreshed.
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        int errorCode = (ironSourceError != null ? ironSourceError.getErrorCode() : -101);
        RewardedAdFragment.handleIronSourceError(fragment, errorCode);
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
