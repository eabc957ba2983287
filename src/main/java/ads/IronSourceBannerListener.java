/*
 * Shows a LevelPlay banner's layout when the banner loads or presents a full screen, and ignores
 * the other banner events. The layout is never hidden here, so a failure leaves it as it was.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class IronSourceBannerListener implements LevelPlayBannerListener {
    public final RelativeLayout layout;

    public IronSourceBannerListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(final AdInfo info) {
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLoadFailed(final IronSourceError error) {

    }

    @Override
    public void onAdClicked(final AdInfo info) {

    }

    @Override
    public void onAdScreenPresented(final AdInfo info) {
        // Presenting a screen also sets the layout visible, which the load-only listener does not
        // do.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdScreenDismissed(final AdInfo info) {

    }

    @Override
    public void onAdLeftApplication(final AdInfo info) {

    }
}
