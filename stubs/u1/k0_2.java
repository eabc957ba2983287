// Stand-in for the obfuscated media3 DefaultAnalyticsCollector (u1.k0, Media3 1.1).
package u1;

import android.util.SparseArray;

public final class k0_2 {
    /** The latest event time of each event flag. */
    public final SparseArray<b_2.a_2> e = new SparseArray<>();
}
