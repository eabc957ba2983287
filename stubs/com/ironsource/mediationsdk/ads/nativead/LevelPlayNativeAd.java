// Stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd (ironSource LevelPlay
// SDK). The app only passes these objects through its shared runnables; none is made or loaded
// here, so the delivery steps do nothing.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad, AdInfo adInfo) {
    }

    public static void e(LevelPlayNativeAd ad, AdInfo adInfo) {
    }

    public static void f(LevelPlayNativeAd ad, AdapterNativeAdData data,
                         AdapterNativeAdViewBinder binder, AdInfo adInfo) {
    }
}
