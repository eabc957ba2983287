/*
 * Binds a banner AdView into the ad_container view of a list item. q inflates the rectangle banner
 * layout for a RecyclerView, i appends an AdView to that container, and C removes the first AdView
 * found there.
 */
package app.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtatec.app.R;

import ui.ViewInflater;

public final class AdBannerBinder extends android.support.v4.media.a_2 {

    @Override
    public final void C(ViewGroup root) {
        ViewGroup container = (ViewGroup) root.findViewById(R.id.ad_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof AdView) {
                // Stops after the first removal because removing a child shifts the indices of the
                // children after it.
                container.removeViewAt(i);
                break;
            }
        }
    }

    @Override
    public final void i(ViewGroup root, AdView adView) {
        ViewGroup container = (ViewGroup) root.findViewById(R.id.ad_container);
        container.addView(adView);
    }

    @Override
    public final ViewGroup q(RecyclerView parent) {
        return (ViewGroup) ViewInflater.inflate(parent, R.layout.layout_rectangle_banner_list, parent, false);
    }
}
