/*
 * Makes the given layout visible when a Start.io banner ad arrives and ignores failure, impression
 * and click callbacks.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.BannerListener;

public final class StartAppBannerVisibilityListener implements BannerListener {
    public final RelativeLayout layout;

    public StartAppBannerVisibilityListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReceiveAd(final View view) {
        // A failed request never reaches this line, so the layout keeps whatever visibility it
        // had.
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
