/*
 * Renders the first Start.io native ad into a host view once the ad request succeeds. On receipt
 * it inflates the ad layout, copies title, description, rating and call-to-action text from the ad
 * details, loads the main and secondary images with Glide, registers the clickable views and swaps
 * the layout into the container's placeholder. A failed request leaves the placeholder untouched.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.valtatec.app.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public final class StartAppNativeAdListener implements AdEventListener {
    public final View container;
    public final Activity activity;
    public final StartAppNativeAd nativeAd;

    public StartAppNativeAdListener(final FragmentActivity activity, final View container, final StartAppNativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.container = container;
    }

    @Override
    public void onReceiveAd(final Ad arg0) {
        // Without the ad object there are no details to show, so the callback does nothing.
        if (nativeAd == null) {
            return;
        }
        ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
        // Only the first entry is used, so the list must hold at least one ad.
        NativeAdDetails adDetails = ads.get(0);
        //noinspection ConstantConditions
        FrameLayout adContainer = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.native_ad_startio, null);
        if (adContainer == null) {
            return;
        }
        ImageView bannerImageView = adContainer.findViewById(R.id.ad_media);
        ImageView bannerIconImageView = adContainer.findViewById(R.id.ad_app_icon);
        TextView bannerTitleView = adContainer.findViewById(R.id.ad_headline);
        TextView bannerDescriptionView = adContainer.findViewById(R.id.ad_body);
        TextView bannerPackageView = adContainer.findViewById(R.id.ad_store);
        RatingBar bannerRatingBar = adContainer.findViewById(R.id.ad_stars);
        Button bannerCallToActionButton = adContainer.findViewById(R.id.ad_call_to_action);

        bannerTitleView.setText(adDetails.getTitle());
        bannerDescriptionView.setText(adDetails.getDescription());
        bannerRatingBar.setRating(adDetails.getRating());
        String call2ActionText = adDetails.getCallToAction();
        // For app ads the install string replaces the ad's own call-to-action text, and the rating
        // and store views are made visible; otherwise they keep the layout's visibility.
        if (adDetails.isApp()) {
            call2ActionText = activity.getString(R.string.dialog_button_install);
            bannerRatingBar.setVisibility(View.VISIBLE);
            bannerPackageView.setVisibility(View.VISIBLE);
        }
        bannerCallToActionButton.setText(call2ActionText);

        try {
            // Both images use the same size from AppUtils; any exception while setting up a load
            // is swallowed so the rest of the ad is still shown.
            int height = AppUtils.getImageSize(activity);
            String uri = adDetails.getImageUrl();
            // An empty or null URL is replaced by a fixed placeholder address, so Glide always
            // gets a string.
            Glide.with(container.getContext())
                    .load(TextUtils.isEmpty(uri) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : uri)
                    .j(height)
                    .f(height)
                    .into(bannerImageView);
        } catch (Exception e) {
            // Image loading failures are ignored
        }

        try {
            int height = AppUtils.getImageSize(activity);
            String uri = adDetails.getSecondaryImageUrl();
            Glide.with(container.getContext())
                    .load(TextUtils.isEmpty(uri) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : uri)
                    .j(height)
                    .f(height)
                    .into(bannerIconImageView);
        } catch (Exception e) {
            // Image loading failures are ignored
        }

        // Only the two images and the button respond to taps; text and rating do not.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(bannerImageView);
        clickableViews.add(bannerIconImageView);
        clickableViews.add(bannerCallToActionButton);
        adDetails.registerViewForInteraction(adContainer, clickableViews);
        ViewGroup nativeAdPlaceholder = container.findViewById(R.id.nativeAdPlaceholder);
        // Clearing the placeholder first makes a new ad replace the old one.
        nativeAdPlaceholder.removeAllViews();
        nativeAdPlaceholder.addView(adContainer);
    }

    @Override
    public void onFailedToReceiveAd(final Ad arg0) {
    }

}
