/*
 * Collects int values into a SparseBooleanArray and then passes that array to an l4_2 in build(),
 * with built marking the builder as used up.
 */
package media.chunk;

import android.util.SparseBooleanArray;

import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.l4_2;

public final class IntSetBuilder {
    public boolean built;
    public Object values;

    public IntSetBuilder(int kind) {
        // Only kind 1 backs the builder with a sparse array.
        if (kind != 1) {
            return;
        }
        values = new SparseBooleanArray();
    }

    /**
     * Each value is stored as a key mapped to true, so adding the same value twice keeps a single
     * entry.
     */
    public final void add(int i) {
        b1_2.E(!this.built);
        ((SparseBooleanArray) this.values).append(i, true);
    }

    public final l4_2 build() {
        b1_2.E(!this.built);
        this.built = true;
        return new l4_2((SparseBooleanArray) this.values);
    }
}
