/*
 * Receives StartApp load results for RewardedAdFragment. Both outcomes clear the fragment's
 * loading flag and progress bar and refresh the reward button. A received ad is shown only while a
 * reward is pending, with a video listener and a StartAppAdDisplayListener attached. A failure
 * shows an error toast, and unlike the other providers it passes no error code to the fragment.
 */
package app.ads.rewarded;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.c1_2;

import com.valtatec.app.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAdEventListener implements AdEventListener {

    public final RewardedAdFragment fragment;

    public StartAppAdEventListener(RewardedAdFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceiveAd(@NonNull Ad ad) {
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        if (fragment.isLoadingReward) {
            // The ad object held by the fragment is shown, not the ad argument; nothing is shown
            // if the fragment holds none.
            if (fragment.startAppAd != null) {
                // The video listener is set before showAd, so it is in place when playback begins.
                fragment.startAppAd.setVideoListener(new c1_2(fragment, 15));
                fragment.startAppAd.showAd(new StartAppAdDisplayListener(fragment));
            }
        }
        fragment.updateRewardButton();
    }

    @Override
    public void onFailedToReceiveAd(@Nullable Ad ad) {
        // The ad argument may be null here and is never read.
        if (!fragment.isAdded() || fragment.isRemoving()) return;
        fragment.adLoading = false;
        fragment.adLoadingBar.setVisibility(View.GONE);
        fragment.updateRewardButton();
        Toast.makeText(fragment.requireContext(),
                fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
