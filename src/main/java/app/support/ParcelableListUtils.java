/*
 * Rebuilds items from bundles, keeping input order. A null creator is not a ProviderCallback
 * either, so it also yields the bundles. The result wraps an ImmutableList in h0_2, and the
 * unchecked cast to T means a mismatch shows up only when an item is used.
 */
package app.support;

import android.os.Bundle;

import app.bridge.Provider;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.h0_2;

import java.util.List;

/** Rebuilds a list of objects from their bundles (media3 BundleableUtil); a creator that is no
 * ProviderCallback keeps the bundles. */
public final class ParcelableListUtils {
    private ParcelableListUtils() {
    }

    public static <T> h0_2<T> fromBundleList(Object creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            @SuppressWarnings("unchecked")
            T item = (T) (creator instanceof Provider.ProviderCallback
                    ? ((Provider.ProviderCallback) creator).fromBundle(bundle) : bundle);
            builder.add(item);
        }
        return new h0_2<>(builder.build());
    }
}
