/*
 * Configures a bannerads.AdManager through a fluent builder. with(context) makes the manager, each
 * setter writes one value into it or into its placement, and build calls start and returns it. The
 * setters do no checks. build belongs last, because any setter called later changes a manager that
 * start has already run on.
 */
package app.ads;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;

/**
 * The rectangle banner ads between the rows of the YouTube list: bannerads.AdManager built through
 * with(activity).
 */
public class AdManager extends bannerads.AdManager {
    /** The wrapped list adapter. */
    public RecyclerView.Adapter adapterWrapper;
    public Object utilityProvider;

    public AdManager(Context context) {
        super(context);
    }

    public static AdRequestBuilder with(Context context) {
        return new AdRequestBuilder(context);
    }

    public static class AdRequestBuilder {
        /**
         * Each builder holds one manager; every setter changes it and returns the same builder for
         * chaining.
         */
        public final AdManager manager;

        public AdRequestBuilder(Context context) {
            manager = new AdManager(context);
        }

        /** How many banners the list shows at most. */
        public AdRequestBuilder setAFrequency(int frequency) {
            // For example, setAFrequency(3), setAFreqDistance(5) and setSaIf(2) store 3, 5 and 2
            // in placement's adsLimit, itemsBetweenAds and firstAdIndex.
            manager.placement.adsLimit = frequency;
            return this;
        }

        /** How many rows stand between two banners. */
        public AdRequestBuilder setAFreqDistance(int distance) {
            manager.placement.itemsBetweenAds = distance;
            return this;
        }

        /** The row index of the first banner. */
        public AdRequestBuilder setSaIf(int startIndex) {
            manager.placement.firstAdIndex = startIndex;
            return this;
        }

        public AdRequestBuilder setAdUnitId(String adUnitId) {
            manager.adUnitId = adUnitId;
            return this;
        }

        public AdRequestBuilder setTestDevices(String[] testDevices) {
            manager.testDeviceIds = testDevices;
            return this;
        }

        public AdRequestBuilder setAdSize(AdSize adSize) {
            manager.adSize = adSize;
            return this;
        }

        public AdRequestBuilder setAdapter(RecyclerView.Adapter adapter) {
            // The same adapter goes into adapter, wrappedAdapter and adapterWrapper, so code that
            // reads any of the three gets the list.
            manager.adapter = adapter;
            manager.wrappedAdapter = adapter;
            manager.adapterWrapper = adapter;
            // Any change of the list redraws the rows with the banners among them.
            adapter.registerAdapterDataObserver(nativeads.AdGridAdapter.redrawOnChange(manager));
            return this;
        }

        public AdRequestBuilder setUtilityProvider(Object provider) {
            manager.utilityProvider = provider;
            return this;
        }

        public AdManager build() {
            manager.start();
            return manager;
        }
    }
}
