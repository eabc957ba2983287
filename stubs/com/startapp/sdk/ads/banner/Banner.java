// Stand-in for com.startapp.sdk.ads.banner.Banner (Start.io SDK).
package com.startapp.sdk.ads.banner;

import android.app.Activity;

public class Banner extends BannerBase {
    public Banner(Activity activity) {
        super(activity);
    }
}
