/*
 * Reveals the given layout when a Start.io banner is received; failure, impression and click
 * events leave it unchanged.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.BannerListener;

public final class StartAppBannerListener implements BannerListener {
    public final RelativeLayout layout;

    public StartAppBannerListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(final View view) {
        // The layout is only ever made visible here, never hidden again.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(final View view) {

    }

    @Override
    public void onImpression(final View view) {

    }

    @Override
    public void onClick(final View view) {

    }
}
