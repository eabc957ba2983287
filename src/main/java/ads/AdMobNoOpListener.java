/*
 * Swallows AdMob load and load-failure callbacks; the other ad events keep the base AdListener
 * behaviour.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdMobNoOpListener extends AdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
