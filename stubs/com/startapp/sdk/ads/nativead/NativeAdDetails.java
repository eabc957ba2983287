// Stand-in for com.startapp.sdk.ads.nativead.NativeAdDetails (Start.io SDK). None is made here:
// native loads answer no fill.
package com.startapp.sdk.ads.nativead;

import android.view.View;

import java.util.List;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    float getRating();

    String getCallToAction();

    boolean isApp();

    String getImageUrl();

    String getSecondaryImageUrl();

    void registerViewForInteraction(View view, List<View> clickableViews);
}
