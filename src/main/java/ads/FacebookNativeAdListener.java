/*
 * Shows a loaded Facebook native ad inside a host view and records load, failure and click
 * outcomes through AppPreferences. When the SDK reports a load for the same NativeAd instance this
 * listener was built with, it inflates the ad layout, fills its text and media views, registers
 * the clickable views with the ad, and swaps the result into the container's placeholder. The
 * activity, container and ad are fixed at construction.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.valtatec.app.R;

import java.util.ArrayList;

public final class FacebookNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final View container;

    public final NativeAd nativeAd;

    /**
     * The activity is used for inflation, the options view and the preference writes, so it must
     * still be usable when the callbacks arrive.
     */
    public FacebookNativeAdListener(final FragmentActivity activity, final View container, final NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.container = container;
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // The load is recorded before any check, so it counts even when the ad is then not shown.
        AppPreferences.markNativeAdLoaded(activity);
        // Reference comparison: callbacks for any other ad object, or a listener built with a null
        // ad, change nothing on screen.
        if (nativeAd != null && nativeAd == ad) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                // The activity is no longer active, so the ad is destroyed instead of shown.
                nativeAd.destroy();
                return;
            }
            //noinspection ConstantConditions
            NativeAdLayout adView = (NativeAdLayout) activity.getLayoutInflater().inflate(R.layout.native_ad_facebook, null);
            // Inflating with no parent gives a detached layout, which is attached to the
            // placeholder at the end.
            if (adView == null) {
                return;
            }
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // Clears any earlier view registration on this ad before the views are registered
            // again further down.
            nativeAd.unregisterView();
            // Only show an ad that is loaded and still valid.
            if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                return;
            }
            // The options view is put first in its container after clearing it, so repeated loads
            // do not stack copies.
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adView);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }

            // Update all UX elements with the native ad's data.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_media);
            // Despite the names, the view from the media id fills the media slot and the view from
            // the icon id fills the icon slot in the registration below.
            MediaView nativeAdImageView = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            Context context = adView.getContext();
            nativeAdIcon.setListener(new MediaViewEventListener(context));
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE keeps the button's layout space when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());

            // Create a list of clickable views
            ArrayList<View> clickableViews = new ArrayList<>();
            // Only the icon, media and call-to-action views are made clickable; the title, body
            // and social text are not.
            clickableViews.add(nativeAdImageView);
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdCallToAction);

            // Register the ad view and clickable views with the NativeAd
            nativeAd.registerViewForInteraction(adView, nativeAdIcon, nativeAdImageView, clickableViews);

            // Assign com.facebook.ads.NativeAdBase.NativeComponentTag to the views.
            NativeAdBase.NativeComponentTag.tagView(nativeAdImageView, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

            // Show the ad in the placeholder
            ViewGroup nativeAdPlaceholder = container.findViewById(R.id.nativeAdPlaceholder);
            // Clearing first means a new load replaces the previous ad instead of adding a second
            // one.
            nativeAdPlaceholder.removeAllViews();
            nativeAdPlaceholder.addView(adView);
        }
    }

    /**
     * Records a failure for any ad object, without the identity check used on load.
     */
    @Override
    public void onError(final Ad ad, final AdError error) {
        // onError() will be called if Facebook fails to load the ad
        AppPreferences.markNativeAdFailed(activity);
    }

    @Override
    public void onAdClicked(final Ad ad) {

        AppPreferences.markNativeAdClicked(activity);
    }
}
