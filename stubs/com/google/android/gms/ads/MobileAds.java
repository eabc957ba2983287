// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK).
package com.google.android.gms.ads;

public final class MobileAds {
    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
