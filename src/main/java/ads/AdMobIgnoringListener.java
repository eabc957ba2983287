/*
 * AdMob listener that accepts load success and failure callbacks and does nothing with either.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobIgnoringListener extends AdListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {

    }
}
