/*
 * Wraps an h0_2 of entries, each Entry holding the Bundle it was read from.
 */
package app.bridge;

import android.os.Bundle;

import com.google.common.collect.h0_2;

/** A list of entries kept in a bundle. */
public final class ContentBundle implements BundleConvertible {
    public static final String PARCELABLES_KEY = "parcelables";

    public final h0_2 entries;

    public ContentBundle(h0_2 entries) {
        this.entries = entries;
    }

    /** One entry: the bundle it was read from. */
    public static final class Entry implements BundleConvertible {
        /**
         * Entry::new keeps the given Bundle itself rather than a copy, so the entry and the bundle
         * share their contents.
         */
        public static final BundleConvertible.Parceler PARCELER = Entry::new;

        public final Bundle bundle;

        public Entry(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
