/*
 * Merges a wrapped adapter's rows with banner rows into one list. The placement maps every
 * combined position either to a banner or to an original position, using the wrapped count and the
 * number of banners loaded so far. Banners join only after their load callback, which triggers a
 * full rebind, so the list grows as ads arrive. The unit id and adapter must be set before build,
 * because start returns early without an id and runs only once.
 */
package bannerads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import nativeads.AdGridAdapter;
import nativeads.AdPlacement;

/**
 * Wraps a list adapter and places banner ads (AdMob AdViews) between its rows, as the placement
 * says. Banners are requested by start() (build() calls it); a banner row shows once its ad has
 * loaded, in the view group the row controller makes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AdManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Works only if the wrapped adapter never returns this value as a view type, since
    // onCreateViewHolder treats it as a banner.
    private static final int TYPE_BANNER = 0xba22;

    public final Context context;
    public String adUnitId;
    public String[] testDeviceIds;
    // Read by start for every banner; changing it later affects none already created.
    public AdSize adSize = AdSize.MEDIUM_RECTANGLE;

    /** One placement under the names the lists use. */
    public final AdPlacement adConfig = new AdPlacement();
    // All three names refer to one AdPlacement, so a setting made through any of them applies to
    // all.
    public final AdPlacement calculator = adConfig;
    public final AdPlacement placement = adConfig;

    /** The wrapped adapter, under the names the lists use. */
    public RecyclerView.Adapter adapter;
    // setAdapter keeps this equal to adapter; every count and bind here goes through adapter.
    public RecyclerView.Adapter wrappedAdapter;

    /** Makes a banner row and puts the AdView in it, under the names the lists use. */
    public android.support.v4.media.a_2 adController;
    public android.support.v4.media.a_2 adWrapper;
    public android.support.v4.media.a_2 adListener;

    // Every AdView created by start, loaded or not; pause, resume and destroy walk this list.
    private final List<AdView> requested = new ArrayList<>();
    // Banners whose load succeeded, in load order; its size drives every position mapping, and a
    // banner row's index picks from it.
    private final List<AdView> loaded = new ArrayList<>();
    // Set on the first start that has a unit id; nothing resets it, so after destroy a later start
    // requests no new banners.
    private boolean started;

    // Built once per manager and moved between adapters by setAdapter, so only the current wrapped
    // adapter reports to it.
    private final RecyclerView.AdapterDataObserver relay = AdGridAdapter.redrawOnChange(this);

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdRequestBuilder builder(Context context) {
        return new AdRequestBuilder(context);
    }

    public static AdRequestBuilder newBuilder(Context context) {
        return new AdRequestBuilder(context);
    }

    // The first non-null of the three names wins; with none set, banner rows fall back to a plain
    // FrameLayout.
    private android.support.v4.media.a_2 controller() {
        if (adController != null) return adController;
        if (adWrapper != null) return adWrapper;
        return adListener;
    }

    /** Requests the banners the placement allows (three when it sets no limit). */
    public void start() {
        // Without a unit id nothing is requested and started stays false, so a call after the id
        // is set still works.
        if (started || adUnitId == null) {
            return;
        }
        started = true;
        // Example: a limit of 2 requests two banners; a limit of 0 or below requests three.
        int wanted = adConfig.limit() > 0 ? adConfig.limit() : 3;
        for (int i = 0; i < wanted; i++) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(adSize);
            // The contains check stops a banner that reports a load again from being added twice,
            // which would shift positions.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (!loaded.contains(adView)) {
                        loaded.add(adView);
                        // A full refresh, because a new banner can shift every row after its slot.
                        notifyDataSetChanged();
                    }
                }
            });
            requested.add(adView);
            // Each AdView sends its own request; results arrive later through the listener, in any
            // order.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private int dataCount() {
        // With no adapter the wrapped count is 0.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public int getAdCount() {
        // Counts banner rows shown, not banners loaded: with 20 items and itemCount giving 22,
        // this returns 2 even if 3 have loaded.
        return adConfig.itemCount(dataCount(), loaded.size()) - dataCount();
    }

    public int getFetchedAdCount() {
        return loaded.size();
    }

    public int getFetchedAdsCount() {
        return loaded.size();
    }

    public void pause() {
        for (AdView adView : requested) {
            adView.pause();
        }
    }

    public void pauseAds() {
        pause();
    }

    public void resume() {
        for (AdView adView : requested) {
            adView.resume();
        }
    }

    public void resumeAds() {
        resume();
    }

    public void destroy() {
        for (AdView adView : requested) {
            adView.destroy();
        }
        // Clearing loaded removes every banner from the position mapping; no change notification
        // is sent here.
        requested.clear();
        loaded.clear();
    }

    public void destroyAds() {
        destroy();
    }

    @Override
    public int getItemCount() {
        return adConfig.itemCount(dataCount(), loaded.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Banner positions get TYPE_BANNER; other positions are mapped back to the wrapped
        // adapter's index before it is asked for its type.
        if (adConfig.isAd(position, loaded.size(), dataCount())) {
            return TYPE_BANNER;
        }
        return adapter.getItemViewType(adConfig.getOriginalPosition(position, loaded.size(), dataCount()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            android.support.v4.media.a_2 controller = controller();
            // The controller's q makes the row only when the parent is a RecyclerView; otherwise a
            // FrameLayout in the parent's context is used.
            ViewGroup row = controller != null && parent instanceof RecyclerView
                    ? controller.q((RecyclerView) parent) : new FrameLayout(parent.getContext());
            return new BannerHolder(row);
        }
        // Any other type belongs to the wrapped adapter, which creates and later binds its own
        // holders.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BannerHolder)) {
            // Wrapped rows are bound at their original position, so the wrapped adapter never sees
            // banner offsets.
            adapter.onBindViewHolder(holder, adConfig.getOriginalPosition(position, loaded.size(), dataCount()));
            return;
        }
        ViewGroup row = (ViewGroup) holder.itemView;
        int k = 0;
        // k ends at the first banner index whose slot is not before position; with slots 3, 8 and
        // 13 and position 8, k is 1, so the second loaded banner shows.
        while (adConfig.slot(k) < position) {
            k++;
        }
        // A slot with no loaded banner yet leaves the row unchanged.
        if (k >= loaded.size()) {
            return;
        }
        AdView adView = loaded.get(k);
        // An AdView can have only one parent; a recycled row may still hold it, and addView would
        // throw otherwise.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        android.support.v4.media.a_2 controller = controller();
        // With a controller, C and then i prepare the row and place the banner; without one the
        // row is emptied and the banner added directly.
        if (controller != null) {
            controller.C(row);
            controller.i(row, adView);
        } else {
            row.removeAllViews();
            row.addView(adView);
        }
    }

    static final class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(ViewGroup itemView) {
            super(itemView);
        }
    }

    /** Collects the banner settings and the list adapter, then builds the manager. */
    public static class Builder {
        public final AdManager adManager;

        public Builder(Context context) {
            adManager = new AdManager(context);
        }

        public AdManager getAdManager() {
            return adManager;
        }

        public Builder setAdUnitId(String adUnitId) {
            adManager.adUnitId = adUnitId;
            return this;
        }

        public Builder setTestDeviceIds(String[] testDeviceIds) {
            adManager.testDeviceIds = testDeviceIds;
            return this;
        }

        public Builder setAdSize(AdSize adSize) {
            adManager.adSize = adSize;
            return this;
        }

        /**
         * A null adapter fails at registration; a second call moves the observer off the old
         * adapter first, so it never watches two.
         */
        public Builder setAdapter(RecyclerView.Adapter adapter) {
            if (adManager.adapter != null) {
                adManager.adapter.unregisterAdapterDataObserver(adManager.relay);
            }
            adManager.adapter = adapter;
            adManager.wrappedAdapter = adapter;
            adapter.registerAdapterDataObserver(adManager.relay);
            return this;
        }

        public AdManager build() {
            // Build starts the banner requests, so every setting must come before it.
            adManager.start();
            return adManager;
        }
    }

    /** The builder under the name EntryListFragment2 uses. */
    public static class AdRequestBuilder extends Builder {
        public AdRequestBuilder(Context context) {
            super(context);
        }
    }
}
