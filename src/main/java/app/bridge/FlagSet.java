/*
 * Wraps a SparseBooleanArray of int flags that a Builder fills.
 */
package app.bridge;

import android.util.SparseBooleanArray;

/** A set of int flags (media3 FlagSet). */
public class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /** Collects flags. */
    public static final class Builder {
        private final SparseBooleanArray flags = new SparseBooleanArray();

        /**
         * Adding the same flag twice just sets it to true again.
         */
        public Builder add(int flag) {
            flags.append(flag, true);
            return this;
        }

        /**
         * Cloning lets the builder keep adding without changing a FlagSet already built.
         */
        public FlagSet build() {
            return new FlagSet(flags.clone());
        }
    }
}
