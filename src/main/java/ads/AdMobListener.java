package ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Records native-ad load, failure and click through AppPreferences using the held activity. Open,
 * close and impression do nothing.
 */
public final class AdMobListener extends AdListener {

    public final Activity activity;

    public AdMobListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when the ad request is successfully made and an ad is loaded
        AppPreferences.markNativeAdLoaded(activity);
    }

    /**
     * Every load error is recorded the same way, and the error details are not kept.
     */
    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Code to be executed when the ad request fails
        AppPreferences.markNativeAdFailed(activity);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {
        // Code to be executed when the ad is clicked
        AppPreferences.markNativeAdClicked(activity);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdImpression() {

    }

}
