/*
 * Keeps a reference to the given SparseBooleanArray, not a copy, so later changes to that array
 * show here.
 */
package bridge;

import android.util.SparseBooleanArray;

/** A set of int flags (media3 FlagSet), read by index. */
public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }

    /** The flag at index. */
    public int keyAt(int index) {
        // Returns the key, not its boolean value; index runs from 0 to size() - 1.
        return flags.keyAt(index);
    }
}
