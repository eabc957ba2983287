package app.ui.mub;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtatec.app.R;

import app.util.ViewInflater;

/**
 * Places a rectangle AdMob banner inside the ad container of a list item
 */

public final class RectangleBannerAdapter extends android.support.v4.media.a_2 {

    // Removes the first AdView found in the ad container
    @Override
    public final void C(ViewGroup rootView) {
        // rootView must contain R.id.ad_container, or the following call throws. The loop breaks
        // right after removeViewAt, so the shifted indexes are never read.
        ViewGroup layoutAdContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
        for (int i = 0; i < layoutAdContainer.getChildCount(); i++) {
            View ads = layoutAdContainer.getChildAt(i);
            if (ads instanceof AdView) {
                layoutAdContainer.removeViewAt(i);
                break;
            }
        }
    }

    // Adds the banner to the ad container
    @Override
    public final void i(ViewGroup rootView, AdView adView) {
        ViewGroup layoutAdContainer = (ViewGroup) rootView.findViewById(R.id.ad_container);
        // adView must have no parent yet; ViewGroup.addView throws IllegalStateException
        // otherwise.
        layoutAdContainer.addView(adView);
    }

    // Inflates the banner item layout for the list
    @Override
    public final ViewGroup q(RecyclerView recyclerView) {
        return (ViewGroup) ViewInflater.inflate(recyclerView, R.layout.layout_rectangle_banner_list, recyclerView, false);
    }
}
