// Stand-in for com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
// (ironSource SDK).
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
