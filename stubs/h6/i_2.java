// Stand-in for h6.i_2 (AdMob list-ads library, obfuscated): binds a loaded native ad into the
// NativeAdView inflated from layout a.
package h6;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class i_2 {
    /** Layout resource of the native ad row. */
    public int a;

    public void f(NativeAd nativeAd, NativeAdView nativeAdView) {
    }
}
