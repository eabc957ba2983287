// Stand-in for com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData (ironSource SDK).
package com.ironsource.mediationsdk.ads.nativead;

public abstract class AdapterNativeAdData {
}
