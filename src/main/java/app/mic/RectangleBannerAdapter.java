/*
 * Supplies the rectangle-banner cell for a list. q inflates the layout_rectangle_banner_list cell,
 * i puts an AdView into that cell's ad_container, and C takes it back out.
 */
package app.mic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.valtatec.app.R;

public final class RectangleBannerAdapter extends android.support.v4.media.a_2 {

    @Override
    public final void C(@NonNull ViewGroup holder) {
        ViewGroup adView = holder.findViewById(R.id.ad_container);

        // Removes only the first AdView child found; the break also stops the loop before removal
        // shifts the remaining indexes.
        for (int i = 0; i < adView.getChildCount(); i++) {
            if (adView.getChildAt(i) instanceof AdView) {
                adView.removeViewAt(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public final ViewGroup q(@NonNull RecyclerView parent) {
        // Inflates with attachToRoot false, so the parent RecyclerView decides when the cell is
        // attached.
        return (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rectangle_banner_list, parent, false);
    }

    @Override
    public final void i(@NonNull ViewGroup holder, @NonNull AdView adView) {
        ViewGroup container = holder.findViewById(R.id.ad_container);
        // The cell's ad_container must exist in the inflated layout, otherwise container is null
        // here.
        container.addView(adView);
    }
}
