// Stand-in for com.startapp.sdk.ads.banner.Mrec (Start.io SDK): the 300x250 banner.
package com.startapp.sdk.ads.banner;

import android.app.Activity;

public class Mrec extends BannerBase {
    public Mrec(Activity activity) {
        super(activity);
    }
}
