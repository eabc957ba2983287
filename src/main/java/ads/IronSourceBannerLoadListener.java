/*
 * Makes a LevelPlay banner's layout visible once the banner loads; every other banner event,
 * including a load failure, leaves the layout unchanged.
 */
package ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public final class IronSourceBannerLoadListener implements LevelPlayBannerListener {
    /**
     * The layout is only ever switched to VISIBLE here, never back to hidden or gone.
     */
    public final RelativeLayout layout;

    /**
     * Each listener is tied to one layout, fixed once built.
     */
    public IronSourceBannerLoadListener(RelativeLayout layout) {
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

    }

    @Override
    public void onAdScreenDismissed(final AdInfo info) {

    }

    @Override
    public void onAdLeftApplication(final AdInfo info) {

    }
}
