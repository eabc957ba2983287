/*
 * Builds each item with creator.createConfig, keeping input order, and wraps the resulting
 * ImmutableList in h0_2. An empty list gives an empty result. Because the cast to T is unchecked,
 * a wrong type shows up only when an item is used.
 */
package app.support;

import android.os.Bundle;

import app.bridge.BundleConvertible;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.h0_2;

import java.util.List;

/** Rebuilds a list of objects from their bundles (media3 BundleableUtil). */
public final class BundleLists {
    private BundleLists() {
    }

    public static <T> h0_2<T> fromBundles(BundleConvertible.Parceler creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> builder = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            @SuppressWarnings("unchecked")
            T item = (T) creator.createConfig(bundle);
            builder.add(item);
        }
        return new h0_2<>(builder.build());
    }
}
