/*
 * Manages banner AdViews in a list row's ad_container. q inflates the rectangle banner row under
 * the RecyclerView without attaching it, i adds an AdView to that row's container, and C removes
 * one again.
 */
package app.entry;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtatec.app.R;

import view.ViewInflater;

public final class BannerAdController extends android.support.v4.media.a_2 {
    @Override
    public final void C(ViewGroup viewGroup) {
        ViewGroup viewGroup2 = (ViewGroup) viewGroup.findViewById(R.id.ad_container);
        int childCount = viewGroup2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewGroup2.getChildAt(i) instanceof AdView) {
                // Returns after the first AdView it finds, so any later AdView in the container
                // stays.
                viewGroup2.removeViewAt(i);
                return;
            }
        }
    }

    @Override
    public final void i(ViewGroup viewGroup, AdView adView) {
        ((ViewGroup) viewGroup.findViewById(R.id.ad_container)).addView(adView);
    }

    @Override
    public final ViewGroup q(RecyclerView recyclerView) {
        return (ViewGroup) ViewInflater.inflate(recyclerView, R.layout.layout_rectangle_banner_list, recyclerView, false);
    }
}
