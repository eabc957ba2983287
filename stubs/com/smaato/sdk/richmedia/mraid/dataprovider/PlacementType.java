// Stand-in for com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType (Smaato SDK).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public enum PlacementType {
    INLINE, INTERSTITIAL
}
