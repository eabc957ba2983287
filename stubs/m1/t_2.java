// Stand-in for the obfuscated media3 FlagSet (m1.t, Media3 1.1).
package m1;

import android.util.SparseBooleanArray;

public final class t_2 {
    public final SparseBooleanArray a = new SparseBooleanArray();
}
