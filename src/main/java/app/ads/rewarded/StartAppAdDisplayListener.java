/*
 * Tracks how a StartApp rewarded ad is displayed for RewardedAdFragment. Display marks the ad
 * opened. Hiding marks it closed and dismisses the fragment's dialog. Clicks and not-displayed
 * events do nothing beyond the lifecycle check.
 */
package app.ads.rewarded;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import ads.AppPreferences;

public final class StartAppAdDisplayListener implements AdDisplayListener {

    public final RewardedAdFragment fragment;

    public StartAppAdDisplayListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void adHidden(@NonNull Ad ad) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdClosed(fragment.requireContext());
        // The dialog closes only when the ad is hidden, not when it is displayed, so the user
        // returns from the ad to a closed dialog.
        fragment.requireDialog().dismiss();
    }

    @Override
    public void adDisplayed(@NonNull Ad ad) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        AppPreferences.markRewardedAdOpened(fragment.requireContext());
    }

    @Override
    public void adClicked(@NonNull Ad ad) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
    }

    @Override
    public void adNotDisplayed(@NonNull Ad ad) {
        // A failed display records nothing and leaves the dialog open.
        if (!fragment.isAdded() || fragment.isRemoving()) return;
    }
}
