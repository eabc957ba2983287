/*
 * Wraps a RecyclerView adapter and mixes native ads into its rows at the indices AdPlacement
 * computes. setWrappedAdapter registers an observer that turns every change in the wrapped adapter
 * into a full redraw, then calls loadAds. Each ad that arrives is appended to ads and triggers
 * another redraw. Every count and position query passes the loaded ad count and the data count to
 * AdPlacement, so an ad row appears only once its ad exists, and data rows map back to their index
 * in the wrapped adapter. The first provider field that is set inflates and binds each ad row.
 */
package nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and places loaded native ads between its rows, as the placement says. Ads
 * are requested when the list is attached; until one loads the rows pass through unchanged.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // onCreateViewHolder routes on this value alone, so the wrapped adapter must never return it
    // as a view type of its own.
    private static final int TYPE_AD = 0x7ad0;

    public final Context context;
    public final String adUnitId;

    /** One placement under the names the lists use. */
    public final AdPlacement adConfig = new AdPlacement();
    // All four names point to the one adConfig object, so fields set through any of them change
    // the placement that every query reads.
    public final AdPlacement adPositions = adConfig;
    public final AdPlacement calculator = adConfig;
    public final AdPlacement placement = adConfig;
    public final AdPlacement positionMapper = adConfig;

    /** The wrapped adapter, under the names the lists use. */
    public RecyclerView.Adapter adapter;
    // Only setWrappedAdapter writes contentAdapter and wrappedAdapter, and every read in this
    // class goes through adapter.
    public RecyclerView.Adapter contentAdapter;
    public RecyclerView.Adapter wrappedAdapter;

    /** The ad row layout and binding, under the names the lists use. */
    public NativeAdLayoutProvider listener;
    // Only the first non-null of these four fields is used; see provider().
    public NativeAdLayoutProvider renderer;
    public NativeAdLayoutProvider nativeAdListener;
    public NativeAdLayoutProvider nativeAdLayout;

    // Ads in arrival order; the ad at index k fills ad slot k.
    private final List<NativeAd> ads = new ArrayList<>();
    // requested makes loadAds run only once until reset clears it. destroyed blocks loading for
    // good and makes onAdLoaded release any ad that arrives later.
    private boolean requested;
    private boolean destroyed;

    // Kept in a field so that the same instance can be unregistered when the wrapped adapter is
    // replaced.
    private final RecyclerView.AdapterDataObserver relay = redrawOnChange(this);

    public AdGridAdapter(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Redraws all rows of the target on any change of the adapter it wraps. */
    public static RecyclerView.AdapterDataObserver redrawOnChange(RecyclerView.Adapter target) {
        // Ranges are never forwarded, because ad rows shift positions and a range in the wrapped
        // adapter need not match the same rows here. Every event becomes a full redraw.
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                target.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                target.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                target.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                target.notifyDataSetChanged();
            }
        };
    }

    // Unregisters the relay from the previous adapter before the swap, so the old adapter can no
    // longer redraw this one. wrapped must be non-null, because the observer is registered on it
    // directly.
    public void setWrappedAdapter(RecyclerView.Adapter wrapped) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(relay);
        }
        adapter = wrapped;
        contentAdapter = wrapped;
        wrappedAdapter = wrapped;
        wrapped.registerAdapterDataObserver(relay);
        // After the first request loadAds returns at once, so swapping adapters asks for no more
        // ads.
        loadAds();
    }

    public void setAdapter(RecyclerView.Adapter wrapped) {
        setWrappedAdapter(wrapped);
    }

    public void setContentAdapter(RecyclerView.Adapter wrapped) {
        setWrappedAdapter(wrapped);
    }

    public void attachAdapter(RecyclerView.Adapter wrapped) {
        setWrappedAdapter(wrapped);
    }

    // Order of preference: nativeAdLayout, listener, renderer, nativeAdListener. Returns null when
    // none is set, and ad rows then stay empty.
    private NativeAdLayoutProvider provider() {
        if (nativeAdLayout != null) return nativeAdLayout;
        if (listener != null) return listener;
        if (renderer != null) return renderer;
        return nativeAdListener;
    }

    /** Asks for as many ads as the placement allows (three when it sets no limit). */
    public void loadAds() {
        if (requested || destroyed) {
            return;
        }
        requested = true;
        // Example: with adsLimit 5 there are five loaders; with no limit set there are three. Each
        // loader asks for one ad.
        int wanted = adConfig.limit() > 0 ? adConfig.limit() : 3;
        for (int i = 0; i < wanted; i++) {
            // Each result goes to onAdLoaded in whatever order the ads arrive.
            AdLoader loader = new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(this::onAdLoaded)
                    .withAdListener(new AdListener() {
                        // A failed ad is dropped with no retry, and requested stays true, so the
                        // list simply shows fewer ads.
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                        }
                    })
                    .build();
            loader.loadAd(new AdRequest.Builder().build());
        }
    }

    // An ad that arrives after destroy() is released at once and never shown.
    private void onAdLoaded(NativeAd ad) {
        if (destroyed) {
            ad.destroy();
            return;
        }
        ads.add(ad);
        // A full redraw, because a new ad can add a row in the middle of the list and shift every
        // row after it.
        notifyDataSetChanged();
    }

    private int dataCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getAdCount() {
        // Ad rows actually shown. Example: first 2 and interval 3 put the slots at 2, 6 and 10.
        // With 3 ads and 6 data rows, slot 10 is past 6 + 2, so 8 total rows minus 6 gives 2.
        return adConfig.itemCount(dataCount(), ads.size()) - dataCount();
    }

    public int getAdsCount() {
        return getAdCount();
    }

    public int getInsertedAdCount() {
        return getAdCount();
    }

    public int getLoadedAdCount() {
        return ads.size();
    }

    public int getFetchedAdCount() {
        return ads.size();
    }

    public int getFetchedAdsCount() {
        return ads.size();
    }

    // Returns the number of loaded ads, not the row count of the wrapped adapter.
    public int getDataCount() {
        return ads.size();
    }

    public void pause() {
    }

    /** Drops the loaded ads; new ones are asked for the next time the list is attached. */
    public void reset() {
        for (NativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        // Clearing requested lets loadAds ask again. destroyed is left unchanged, so after
        // destroy() nothing reloads.
        requested = false;
        notifyDataSetChanged();
    }

    // Sets destroyed so that later loadAds calls do nothing and ads still in flight are released
    // when they arrive.
    public void destroy() {
        destroyed = true;
        for (NativeAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }

    public void destroyAds() {
        destroy();
    }

    @Override
    public int getItemCount() {
        // Data rows plus the ad slots that fall within the data; see AdPlacement.itemCount.
        return adConfig.itemCount(dataCount(), ads.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The ad check comes first, so ad rows always get TYPE_AD. Any other row takes the wrapped
        // view type at its mapped data index.
        if (adConfig.isAd(position, ads.size(), dataCount())) {
            return TYPE_AD;
        }
        return adapter.getItemViewType(adConfig.getOriginalPosition(position, ads.size(), dataCount()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // An ad row gets a bare FrameLayout. The ad view is inflated into it on each bind,
            // because a recycled holder may show a different ad.
            return new AdHolder(new FrameLayout(parent.getContext()));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routing by holder class works because AdHolder is only created for TYPE_AD.
        if (holder instanceof AdHolder) {
            bindAd((AdHolder) holder, position);
            return;
        }
        // Example with slots 2 and 6: adapter row 4 has one slot before it, so it binds data row
        // 3.
        adapter.onBindViewHolder(holder, adConfig.getOriginalPosition(position, ads.size(), dataCount()));
    }

    private void bindAd(AdHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        // A recycled holder may still hold the previous ad's view, so the frame is emptied first.
        frame.removeAllViews();
        int k = 0;
        // Finds k, the first slot that is not before position. With slots 2, 6 and 10 and position
        // 6, k is 1. The loop ends because each slot is at least 2 past the previous one.
        while (adConfig.slot(k) < position) {
            k++;
        }
        NativeAdLayoutProvider provider = provider();
        // The frame stays empty when slot k has no loaded ad, when no provider is set, or when the
        // provider has no layout.
        if (k >= ads.size() || provider == null || provider.layout() == 0) {
            return;
        }
        View view = LayoutInflater.from(frame.getContext()).inflate(provider.layout(), frame, false);
        // When the layout root is not a NativeAdView, the provider receives null for the view.
        NativeAdView adView = view instanceof NativeAdView ? (NativeAdView) view : null;
        provider.bind(ads.get(k), adView);
        frame.addView(view);
    }

    // Marker class that onBindViewHolder uses to tell ad rows from wrapped rows.
    static final class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(View itemView) {
            super(itemView);
        }
    }
}
