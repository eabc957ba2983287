// Stand-in for com.startapp.sdk.ads.nativead.NativeAdPreferences (Start.io SDK).
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    /**
     * Every setter here ignores its argument and only returns this, while Start.io's
     * NativeAdPreferences stores each value for the load.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        return this;
    }
}
