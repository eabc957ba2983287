/*
 * Inflates list rows from a rectangle banner layout, then moves AdView instances in and out of
 * each row's ad container view.
 */
package app.mav;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtatec.app.R;

import views.ViewInflater;

/** Places rectangle banner ads into the ad container of list rows. */
public final class AdBannerHelper extends android.support.v4.media.a_2 {
    @Override
    public void C(ViewGroup container) {
        ViewGroup adContainer = container.findViewById(R.id.ad_container);
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            if (adContainer.getChildAt(i) instanceof AdView) {
                // Removes only the first AdView found and returns right away, so it never reads
                // children whose indices shifted after the removal.
                adContainer.removeViewAt(i);
                return;
            }
        }
    }

    @Override
    public void i(ViewGroup container, AdView adView) {
        ((ViewGroup) container.findViewById(R.id.ad_container)).addView(adView);
    }

    @Override
    public ViewGroup q(RecyclerView recyclerView) {
        return (ViewGroup) ViewInflater.inflate(recyclerView, R.layout.layout_rectangle_banner_list, recyclerView, false);
    }
}
