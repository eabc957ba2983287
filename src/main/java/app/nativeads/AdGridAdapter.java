/*
 * Collects the ad settings in public fields and applies them only inside setAdapter: frequency,
 * freqDistance and startIndex are copied from placement into the inherited adConfig, and
 * viewProvider's layout id becomes the ad row layout. Fields changed after setAdapter have no
 * effect until it is called again.
 */
package app.nativeads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.search.NativeAdViewProvider;

import nativeads.AdPlacement;
import nativeads.NativeAdListenerBase;

/**
 * The native ads between the rows of the YouTube list: nativeads.AdGridAdapter with the placement
 * and row layout under the names that list sets. They take effect when setAdapter attaches the
 * list.
 */
public class AdGridAdapter extends nativeads.AdGridAdapter {
    public final Placement placement;
    public NativeAdViewProvider viewProvider;
    /** The wrapped list adapter. */
    public RecyclerView.Adapter adapterWrapper;

    public AdGridAdapter(Context context, String adUnitId) {
        super(context, adUnitId);
        // The placement wraps adConfig itself, so getOriginalPosition maps positions with the same
        // object that setAdapter configures.
        placement = new Placement(adConfig);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter wrapped) {
        // The placement fields default to 0, so a list that sets none passes zeros through.
        adConfig.adsLimit = placement.frequency;
        adConfig.itemsBetweenAds = placement.freqDistance;
        adConfig.firstAdIndex = placement.startIndex;
        // With no viewProvider the inherited nativeAdLayout is left as it was.
        if (viewProvider != null) {
            NativeAdListenerBase layout = new NativeAdListenerBase();
            layout.layoutId = viewProvider.layoutId;
            nativeAdLayout = layout;
        }
        adapterWrapper = wrapped;
        super.setAdapter(wrapped);
    }

    /**
     * frequency: ads at most; freqDistance: rows between two ads; startIndex: the row of the
     * first ad. Positions map through the placement of the adapter.
     */
    public static final class Placement {
        public final AdPlacement config;
        public int frequency;
        public int freqDistance;
        public int startIndex;

        public Placement(AdPlacement config) {
            this.config = config;
        }

        public int getOriginalPosition(int position, int adCount, int dataCount) {
            return config.getOriginalPosition(position, adCount, dataCount);
        }
    }
}
