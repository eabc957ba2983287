/*
 * Implements the com.facebook.ads AdListener with empty bodies, so any error, load, click or
 * impression it receives is ignored.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class EmptyAdListener implements AdListener {
    @Override public final void onError(Ad ad, AdError adError) {}
    @Override public final void onAdLoaded(Ad ad) {}
    @Override public final void onAdClicked(Ad ad) {}
    @Override public final void onLoggingImpression(Ad ad) {}
}
